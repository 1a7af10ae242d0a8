/*
 * Loads a fixed page whose script sends the editor div's innerHTML through the "RE" bridge to
 * onInput on every input event. onInput stores it on the UI thread and tells the listener. Each
 * setter stores its value in a field and calls sync, which pushes the html, placeholder, minimum
 * height and editability into the page in one script. Before onPageFinished sets loaded, sync does
 * nothing, and the first page finish pushes every stored value at once. getHtml answers from the
 * field without asking the page.
 */
package com.mivorix.ladderplayer.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

/**
 * HTML editor in a WebView: a contenteditable block whose HTML is kept here (typing reports it
 * back through a JavaScript bridge). Settings made before the page is loaded are applied once it
 * is.
 */
public class RichEditor extends WebView {
    /**
     * The :empty:before rule shows the placeholder attribute in grey while the div has no content,
     * and the input listener reports the markup after each edit.
     */
    private static final String PAGE = "<html><head><meta name='viewport' content='width=device-width'>"
            + "<style>body{margin:0}#editor{padding:8px;outline:0;word-wrap:break-word}"
            + "#editor:empty:before{content:attr(placeholder);color:#999}img{max-width:100%}</style></head>"
            + "<body><div id='editor' contenteditable='true'></div><script>var editor=document.getElementById('editor');"
            + "editor.addEventListener('input',function(){RE.onInput(editor.innerHTML)});</script></body></html>";
    /**
     * Local copy of the editor's HTML. Setters update it going in, and onInput updates it coming
     * back from the page.
     */
    private String html = "";
    private String placeholder = "";
    private int editorHeight;
    private boolean inputEnabled = true;
    private boolean loaded;
    private OnTextChangeListener listener;

    public RichEditor(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        // Makes onInput reachable from the page as RE.onInput. Only methods marked
        // @JavascriptInterface can be called this way.
        addJavascriptInterface(this, "RE");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loaded = true;
                sync();
            }
        });
        // Loading is asynchronous, so setters called right after construction rely on the loaded
        // flag and the later sync.
        loadDataWithBaseURL(null, PAGE, "text/html", "utf-8", null);
    }

    @JavascriptInterface
    public void onInput(final String text) {
        // Bridge calls arrive on a WebView background thread, so the field and listener updates
        // are posted to the UI thread.
        post(new Runnable() {
            @Override
            public void run() {
                html = text;
                if (listener != null) {
                    listener.onTextChange(text);
                }
            }
        });
    }

    private void sync() {
        if (loaded) {
            // JSONObject.quote turns the strings into valid JavaScript string literals, so quotes
            // or line breaks in the HTML cannot end the script. The height and the flag are
            // written as a plain number and as true/false.
            evaluateJavascript("editor.innerHTML=" + JSONObject.quote(html)
                    + ";editor.setAttribute('placeholder'," + JSONObject.quote(placeholder)
                    + ");editor.style.minHeight='" + editorHeight + "px';editor.contentEditable=" + inputEnabled + ";", null);
        }
    }

    public void setHtml(String contents) {
        html = contents == null ? "" : contents;
        sync();
    }

    public String getHtml() {
        return html;
    }

    public void setEditorHeight(int px) {
        editorHeight = px;
        sync();
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder == null ? "" : placeholder;
        sync();
    }

    public void setInputEnabled(boolean inputEnabled) {
        this.inputEnabled = inputEnabled;
        sync();
    }

    /** Appends the image at the end of the text. */
    public void insertImage(String url) {
        // Builds on the stored html and pushes it through setHtml. Double quotes in the URL become
        // &quot;, so they stay inside the src attribute.
        setHtml(html + "<img src=\"" + url.replace("\"", "&quot;") + "\" alt=\"\"><br>");
        // Setting innerHTML from script fires no input event, so the listener is told here
        // instead.
        if (listener != null) {
            listener.onTextChange(html);
        }
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.listener = listener;
    }

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }
}
