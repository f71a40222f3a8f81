package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for android-pdf-viewer 3.x's PDFView (the library is not on Maven Central, and its
 * PDFium renderer is not rebuilt here). It opens the asset it is given, counts the pages plainly
 * (the "/Type /Page" objects, not the "/Pages" tree nodes) and reports the count to the
 * OnRenderListener. It renders nothing: the view stays blank.
 */
public class PDFView extends View {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private int pageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    /** Asks for the given page to fill the view's width; with no renderer there is nothing to scale. */
    public void fitToWidth(int page) {
        invalidate();
    }

    static int countPages(byte[] pdf) {
        // ISO-8859-1 keeps one char per byte, so binary streams cannot break the pattern's text.
        Matcher m = PAGE.matcher(new String(pdf, StandardCharsets.ISO_8859_1));
        int n = 0;
        while (m.find()) n++;
        return n;
    }

    public class Configurator {
        private final String assetName;
        private String password;
        private OnRenderListener onRenderListener;
        private DefaultScrollHandle scrollHandle;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        /** Kept for the document; the stand-in reads only unencrypted page objects. */
        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public Configurator onRender(OnRenderListener onRenderListener) {
            this.onRenderListener = onRenderListener;
            return this;
        }

        /**
         * The handle is only stored, never shown; the library sets it up beside the pages once the
         * document loads.
         */
        public Configurator scrollHandle(DefaultScrollHandle scrollHandle) {
            this.scrollHandle = scrollHandle;
            return this;
        }

        /** Reads the asset, counts its pages and tells the listener; an unreadable asset gives 0 pages and no call. */
        public void load() {
            try (InputStream in = getContext().getAssets().open(assetName)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                pageCount = countPages(out.toByteArray());
            } catch (IOException e) {
                e.printStackTrace();
                pageCount = 0;
                return;
            }
            // The listener is told at once, on the calling thread; the library opens the document
            // in the background and calls it only after the first page renders.
            if (onRenderListener != null) onRenderListener.onInitiallyRendered(pageCount);
        }
    }
}
