// Stand-in for js_pdf (com.demon.js_pdf), which no registry serves: only the members this app calls.
package com.demon.js_pdf.view;

public interface ProgressListener {

    void LoadProgress(int progress);
}
