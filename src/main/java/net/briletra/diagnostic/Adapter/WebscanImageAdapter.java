package net.briletra.diagnostic.Adapter;

/** Image adapter type that the screens declare a field of; no screen fills or uses it. */
public class WebscanImageAdapter {
}
