/*
 * Base for view wrappers that inflate their layout once at construction and expose the resulting
 * root view. Subclasses supply the layout id and then bind views and listeners, and the
 * constructor calls these in that order. What load and refresh do is left to subclasses.
 */
package app.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class InflatedView {
    protected Context context;
    private View view;

    // Inflates the layout and lets the subclass bind views and listeners.
    public InflatedView(Context context) {
        this.context = context;
        // getLayoutId, initViews and setupListeners run before the subclass's own constructor body
        // and field initializers, so they must not rely on subclass fields. Inflating with a null
        // parent leaves the root without parent layout params.
        view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        initViews(view);
        setupListeners(view);
    }

    public View getView() {
        return view;
    }

    protected abstract void initViews(View view);

    protected abstract int getLayoutId();

    protected abstract void setupListeners(View view);

    public abstract void load();

    public abstract void refresh();

}
