// Stand-in for android-pdf-viewer's PDFView (com.github.barteksc.pdfviewer). The served build
// renders through PdfiumCore's native libraries, which cannot load under Robolectric or on a desktop
// JVM, so it is left out. This renders nothing: loading a file shows the file's name.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;

public class PDFView extends RelativeLayout {
    private final TextView label;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;

        Configurator(File file) {
            this.file = file;
        }

        public void load() {
            label.setText(file.getName());
        }
    }
}
