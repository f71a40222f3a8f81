package net.briletra.diagnostic.Database;

/**
 * Text of an info item (tblInfoText). Global only declares a field of this type; the texts are
 * read through Database.getInfoTextDefaultTable.
 */
public class InfoText {
}
