// Stand-in for js_pdf (com.demon.js_pdf), which no registry serves: only the members this app calls.
package com.demon.js_pdf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.demon.js_pdf.view.ProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * No bundled PDF.js viewer: the PDF is downloaded, its pages drawn to images with the platform's PdfRenderer,
 * and the WebView shows them one under another. Where the pages cannot be drawn, the WebView opens the URL.
 */
public class WebViewHelper {

    /** Leaves the caller's WebViewClient in place and reports load progress to the listener. */
    public static void WebViewSetting(WebView webView, ProgressListener listener) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (listener != null) {
                    listener.LoadProgress(newProgress);
                }
            }
        });
    }

    public static void WebViewLoadPDF(WebView webView, String pdfUrl) {
        File dir = new File(webView.getContext().getCacheDir(), "pdf/" + Integer.toHexString(pdfUrl.hashCode()));
        new Thread(() -> {
            String html;
            try {
                html = renderPages(pdfUrl, dir);
            } catch (IOException | RuntimeException | LinkageError e) {
                webView.post(() -> webView.loadUrl(pdfUrl));
                return;
            }
            webView.post(() -> webView.loadDataWithBaseURL(Uri.fromFile(dir).toString() + "/", html, "text/html", "utf-8", null));
        }).start();
    }

    /** Writes each page as page-N.png into dir and returns the page that shows them. */
    private static String renderPages(String pdfUrl, File dir) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File pdf = new File(dir, "document.pdf");
        try (InputStream in = new URL(pdfUrl).openStream(); OutputStream out = new FileOutputStream(pdf)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        StringBuilder html = new StringBuilder("<html><body style=\"margin:0;background:#ccc\">");
        try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(pdf, ParcelFileDescriptor.MODE_READ_ONLY))) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * 2, page.getHeight() * 2, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    try (OutputStream out = new FileOutputStream(new File(dir, "page-" + i + ".png"))) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                    bitmap.recycle();
                }
                html.append("<img src=\"page-").append(i).append(".png\" style=\"display:block;width:100%;margin-bottom:4px\">");
            }
        }
        return html.append("</body></html>").toString();
    }
}
