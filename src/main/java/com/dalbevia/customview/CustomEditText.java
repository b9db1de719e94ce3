/*
 * Text input field that, outside the layout editor, reads an integer typeface code and a hint
 * string from the CustomView styleable attributes and applies both. The font is loaded from the
 * app's assets by setTypeFace, which callers can also invoke later with the same code.
 */
package com.dalbevia.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import com.dalbevia.R;

public class CustomEditText extends EditText {
	private static final String HELVETICA_NEUE_STRING = "Helvetica_.ttf";
	public static final int HELVETICA_NEUE = 0;
	private Context context;
	private TypedArray typedArray;
	private int args;
	private String hintRes;
	
	public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        if (!isInEditMode()) {
            initAttributes(attrs);
        }
    }
    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (!isInEditMode()) {
            initAttributes(attrs);
        }
    }
    /**
     * Built with no attribute set, so no font or hint is applied until setTypeFace or setHint is
     * called.
     */
    public CustomEditText(Context context) {
        super(context);
        this.context = context;
    }
    
    private void initAttributes(AttributeSet attrs) {
        typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomView);
        
        // When the attribute is absent the default selects
        // Helvetica_.ttf.
        args = typedArray.getInt(R.styleable.CustomView_TypeFace, HELVETICA_NEUE);
        // getString returns null when the Hint attribute is absent, so setHint then receives null.
        hintRes = typedArray.getString(R.styleable.CustomView_Hint);
        setHint(hintRes);
        setTypeFace(args);
        // Recycled only after both values are read; the array must not be used afterwards.
        typedArray.recycle();
    }
    
    /**
     * Only code 0 is handled; any other code leaves the current typeface unchanged.
     */
    public void setTypeFace(int args) {
        switch (args) {
        case HELVETICA_NEUE:
            setTypeface(Typeface.createFromAsset(context.getAssets(), HELVETICA_NEUE_STRING));
            break;

        }
    }
    

	
}
