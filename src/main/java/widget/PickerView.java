package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import evmevo.wms.tortara.launcher.R;

/**
 * Base of the number picker: a field between a decrement and an increment button.
 */
public class PickerView extends FrameLayout {

    /**
     * Only the XML constructor exists, so code must pass an AttributeSet, which may be null.
     */
    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With a non-null root, the layout is attached inside this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.number_picker, this);
    }
}
