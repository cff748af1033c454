package callback;

import android.view.View;

/** A click listener that reports its source id to the binding that owns it. */
public final class ActionCallback implements View.OnClickListener {
    public interface ClickCallbackHandler {
        void _internalCallbackOnClick(int sourceId, View view);
    }

    private final ClickCallbackHandler handler;
    private final int sourceId;

    public ActionCallback(ClickCallbackHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler._internalCallbackOnClick(sourceId, view);
    }
}
