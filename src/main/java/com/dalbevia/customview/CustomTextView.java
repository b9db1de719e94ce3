/*
 * Text label that applies one of three asset fonts, chosen either by the integer TypeFace
 * attribute of the CustomView styleable or by a later setTypeFace call. The attribute is read only
 * by the constructors that receive an attribute set, and not in the layout editor preview.
 * setTypeFace relies on the context stored by every constructor.
 */
package com.dalbevia.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dalbevia.R;

public class CustomTextView extends TextView {
	private static final String HELVETICA_NEUE_STRING = "Helvetica_.ttf";
	public static final int HELVETICA_NEUE = 0;
	private static final String HELVETICA_NEUE_BOLD_STRING = "helveticabold.ttf";
	public static final int HELVETICA_NEUE_BOLD = 1;
	private static final String HELVETICAOBL_SWIPE = "HelveticaObl.ttf";
	public static final int HELVETICAOBL = 2;
	private TypedArray typedArray;
	private int args;
	private Context context;
	
	

	/**
	 * Maps code 0, 1 or 2 to its asset file and creates a new Typeface from that file on every
	 * call. Any other code leaves the current typeface in place.
	 */
	public void setTypeFace(int args) {
        switch (args) {
        case HELVETICA_NEUE:
            setTypeface(Typeface.createFromAsset(context.getAssets(), HELVETICA_NEUE_STRING));
            break;
        case HELVETICA_NEUE_BOLD:
            setTypeface(Typeface.createFromAsset(context.getAssets(), HELVETICA_NEUE_BOLD_STRING));
            break;
        case HELVETICAOBL:
            setTypeface(Typeface.createFromAsset(context.getAssets(), HELVETICAOBL_SWIPE));
            break;
        }
    }
	 public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
	        super(context, attrs, defStyle);
	        this.context = context;
	        // Attribute reading and asset font loading are skipped in the layout editor preview.
	        if (!isInEditMode()) {
	            initAttributes(attrs);
	        }
	    }
	    public CustomTextView(Context context, AttributeSet attrs) {
	        super(context, attrs);
	        this.context = context;
	        if (!isInEditMode()) {
	            initAttributes(attrs);
	        }
	    }
	    /**
	     * No attribute set here, so the default font is not applied until setTypeFace is called.
	     */
	    public CustomTextView(Context context) {
	        super(context);
	        this.context = context;
	    }
	    
	    
	    private void initAttributes(AttributeSet attrs) {
	        typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomView);
	        
	        // An absent attribute defaults to the regular font.
	        args = typedArray.getInt(R.styleable.CustomView_TypeFace, HELVETICA_NEUE);
	        setTypeFace(args);
	        // Recycled once the code has been read.
	        typedArray.recycle();
	    }

	
}
