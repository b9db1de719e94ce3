/*
 * Horizontal bar chart view: each value becomes a bar image drawn from a fixed left edge, with its
 * formatted value near the bar end and its label to the left. The array constructor stores the
 * values, labels and chart type. draw reads its layout numbers from string resources and scales
 * each value against the range from getMin to getMax. It then picks one of five bar drawables by
 * the value's whole part. Bars appear only when type is BAR and the range is non-zero, and every
 * draw ends by requesting another draw.
 */
package com.dalbevia.graph;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.dalbevia.R;
import com.dalbevia.common.ConstantsMethod;

public class DrawOverAllView extends View {

	/**
	 * Compared with BAR in draw; with LINE, draw paints no bars or labels.
	 */
	private boolean type;
	public static boolean BAR = true;
	public static boolean LINE = false;

	private int[] topColor = new int[] { Color.parseColor("#D14B4E"),
			Color.parseColor("#F1BC30"), Color.parseColor("#EBE80E"),
			Color.parseColor("#5C82DA"), Color.parseColor("#77A05C"),
			Color.parseColor("#24A6A7"), Color.parseColor("#1077BF") };

	private int[] bottomColor = new int[] { Color.parseColor("#AD3F41"),
			Color.parseColor("#DEAD2C"), Color.parseColor("#E0DE0E"),
			Color.parseColor("#5376C4"), Color.parseColor("#9B9C5A"),
			Color.parseColor("#146C6D"), Color.parseColor("#085387") };

	private float rating_text_size, rating_text_x, rating_text_y;

	private static final String HELVETICA_NEUE_BOLD_STRING = "helveticabold.ttf";
	Paint paint = new Paint();
	Paint paint1;
	private float dpiScaleIndicator;

	private float[] values;
	private String[] verlables;
	private static final String COLOR_1 = "#FF0000";
	private static final String COLOR_2 = "#FF0000";
	private static final String COLOR_3 = "#FE5E00";
	private static final String COLOR_4 = "#FFFF00";
	private static final String COLOR_5 = "#00ff00";
	Paint paintRatting = new Paint();
	Rect rect = new Rect();
	WindowManager mWinMgr;
	Canvas mCanvas = new Canvas();
	private Bitmap bitmapBars;
	int colorArray[] = { Color.BLACK, Color.BLUE, Color.CYAN,
			Color.DKGRAY, Color.GRAY, Color.GREEN, Color.LTGRAY, Color.MAGENTA,
			Color.RED, Color.YELLOW, Color.WHITE, Color.GREEN, Color.BLUE,
			Color.MAGENTA };

	Activity context;

	/**
	 * Null arrays are replaced by empty ones so draw can loop over them. Labels need at least one
	 * entry per value, because draw indexes them with each value's position.
	 */
	public DrawOverAllView(Activity context, float[] values, String[] verlables,
			boolean type) {
		super(context);
		this.context = context;
		if (values == null)
			this.values = new float[0];
		else
			this.values = values;
		if (verlables == null)
			this.verlables = new String[0];
		else
			this.verlables = verlables;
		this.type = type;
		paint = new Paint();
		paint1 = new Paint();
		// Text size and offsets for the value text come from string resources parsed as floats, so
		// those strings must be plain numbers.
		rating_text_size = Float.parseFloat(context
				.getString(R.string.ratting_text_oo));
		rating_text_x = Float.parseFloat(context
				.getString(R.string.ratting_text_x));
		rating_text_y = Float.parseFloat(context
				.getString(R.string.ratting_text_y_oo));
		// Screen density factor; draw compares it with 0.75 to choose a narrower column width.
		dpiScaleIndicator = context.getApplicationContext().getResources()
				.getDisplayMetrics().density;
		super.draw(mCanvas);
	}

	public DrawOverAllView(Activity context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		paint = new Paint();
		paint1 = new Paint();
		rating_text_size = Float.parseFloat(context
				.getString(R.string.ratting_text_oo));
		rating_text_x = Float.parseFloat(context
				.getString(R.string.ratting_text_x));
		rating_text_y = Float.parseFloat(context
				.getString(R.string.ratting_text_y_oo));
		dpiScaleIndicator = context.getApplicationContext().getResources()
				.getDisplayMetrics().density;
		super.draw(mCanvas);
	}

	public DrawOverAllView(Activity context) {
		super(context);

		this.context = context;
		paint = new Paint();
		paint1 = new Paint();
		rating_text_size = Float.parseFloat(context
				.getString(R.string.ratting_text_oo));
		rating_text_x = Float.parseFloat(context
				.getString(R.string.ratting_text_x));
		rating_text_y = Float.parseFloat(context
				.getString(R.string.ratting_text_y_oo));
		dpiScaleIndicator = context.getApplicationContext().getResources()
				.getDisplayMetrics().density;
		super.draw(mCanvas);
	}

	@Override
	public void draw(Canvas canvas) {
		// bars are drawn horizontally, so width and height are swapped
		float border = Float
				.parseFloat(context.getString(R.string.graph_border_oo));
		float horstart = border * 2;
		float height = 1 * (getWidth() - 1);
		float width = (getHeight() - 1);
		float max = getMax();
		float min = getMin();
		float diff = max - min;
		// Usable bar length; for example, a view 1001 px wide with border 10 gives height 1000 and
		// graphheight 980.
		float graphheight = height - (2 * border);
		int minus = (int) convertDpToPixel(5, context);
		float startingPoint = Float.parseFloat(context
				.getString(R.string.startingPoint_oo));
		float datalength = values.length;
		// Each value gets an equal slice of the view height; for example, height 401, border 10
		// and three values give (400 - 20 + 30) / 3 ≈ 136.7.
		float colwidth = (width - (2 * border) + 30) / datalength;
		if (dpiScaleIndicator == 0.75)
			colwidth = (width - border) / datalength;
		paint.setTextAlign(Paint.Align.LEFT);
		paint1.setColor(Color.BLACK);

		paint1.setTextSize(Float.parseFloat(context
				.getString(R.string.graph_rating_text_size)));
		paint1.setColor(Color.parseColor("#595857"));
		// A new Typeface is created from the asset on every draw.
		paint1.setTypeface(Typeface.createFromAsset(context.getAssets(),
				HELVETICA_NEUE_BOLD_STRING));
		paint1.setTextAlign(Paint.Align.CENTER);
		paint1.setTextSize(Float.parseFloat(context
				.getString(R.string.graph_date_txt_size)));

		paint1.setColor(Color.parseColor("#595857"));

		// With no values, getMax and getMin return Integer.MIN_VALUE and Integer.MAX_VALUE, so
		// this test passes but the loop draws nothing.
		if (max != min && type == BAR) {
			try {

				Resources res = getResources();
				for (int i = 0; i < values.length; i++) {

					float val = values[i] - min;
					// Fraction of the 0 to 8 range; for example, a value of 4 gives rat 0.5 and h
					// -490 when graphheight is 980.
					float rat = val / diff;
					float h = graphheight * rat;
					h = (-graphheight) * rat;

					// The floor of the value picks the bar image and paint: 0 and 1 share bar1,
					// and 2 to 5 map to bar2 to bar5. Any other whole part keeps the bitmap and
					// shader set for the previous bar. If no bitmap has been set yet, the
					// NullPointerException is caught below, which ends the loop.
					int round = (int) Math.floor(val);

					switch (round) {
					case 0:
					case 1:
						paint.setShader(new LinearGradient(0, 0, 0, getHeight(),
								Color.parseColor(COLOR_1),
								Color.parseColor(COLOR_1),
								Shader.TileMode.MIRROR));

						bitmapBars = BitmapFactory.decodeResource(res,
								R.drawable.bar1);
						break;
					case 2:
						paint.setShader(new LinearGradient(0, 0, 0, getHeight(),
								Color.parseColor(COLOR_2),
								Color.parseColor(COLOR_2),
								Shader.TileMode.MIRROR));
						bitmapBars = BitmapFactory.decodeResource(res,
								R.drawable.bar2);
						break;
					case 3:
						paint.setShader(new LinearGradient(0, 0, 0, getHeight(),
								Color.parseColor(COLOR_3),
								Color.parseColor(COLOR_3),
								Shader.TileMode.MIRROR));

						bitmapBars = BitmapFactory.decodeResource(res,
								R.drawable.bar3);
						break;
					case 4:
						paint.setShader(new LinearGradient(0, 0, 0, getHeight(),
								Color.parseColor(COLOR_4),
								Color.parseColor(COLOR_4),
								Shader.TileMode.MIRROR));
						bitmapBars = BitmapFactory.decodeResource(res,
								R.drawable.bar4);
						break;
					case 5:
						paint.setShader(new LinearGradient(0, 0, 0, getHeight(),
								Color.parseColor(COLOR_5),
								Color.parseColor(COLOR_5),
								Shader.TileMode.MIRROR));

						bitmapBars = BitmapFactory.decodeResource(res,
								R.drawable.bar5);
						break;
					default:
						break;
					}
					float left = i * colwidth + horstart + minus;

					// top - bottom works out to -h, that is graphheight * rat, and it serves below
					// as the bar length; in the example that is 490 px.
					float top = border - h + graphheight;
					float right = i * colwidth + horstart + (colwidth - 1)
							- minus + 8;
					float bottom = height - border;

					float halfcolwidth = Float.parseFloat(context
							.getString(R.string.halfColWidth));

					// Half the bar thickness shrinks as the label count grows. Up to 7 labels
					// doubles the resource value, 8 to 12 keep it, 13 to 24 divide it by 1.5, and
					// more halve it. For example, 6 becomes 12 with 5 labels.
					if (verlables.length <= 7)
						halfcolwidth = 2 * halfcolwidth;
					else if (verlables.length > 7 && verlables.length <= 12) {

					} else if (verlables.length > 12 && verlables.length <= 24) {
						halfcolwidth = (float) (halfcolwidth / 1.5);
					} else
						halfcolwidth = halfcolwidth / 2;

					float rect_top = Float
							.parseFloat(context.getString(R.string.rect_top));
					// Zero or negative values draw no bar and no value text, although their label
					// is still drawn.
					if (values[i] > 0) {

						rect.left = (int) (startingPoint);

						// The bar is centred on the column midpoint and spans 2 + halfcolwidth on
						// each side, with its top edge raised by rect_top. Horizontally it runs
						// from startingPoint to startingPoint plus the bar length.
						rect.top = (int) ((int) ((left + right) / 2f - (2f + halfcolwidth)) - rect_top);
						rect.right = (int) ((int) (top - bottom) + startingPoint);
						rect.bottom = (int) (((left + right) / 2f + (2f + halfcolwidth)));

						// Each drawn bar makes a mutable ARGB_8888 copy, and that copy replaces
						// bitmapBars for the next bar.
						bitmapBars = bitmapBars.copy(Bitmap.Config.ARGB_8888,
								true);

						canvas.drawBitmap(bitmapBars, null, rect, paint);
					}

					paint1.setTextAlign(Paint.Align.CENTER);
					paint1.setTextSize(rating_text_size);
					paint1.setColor(Color.BLACK);
					if (values[i] > 0) {
						String value = ConstantsMethod.integerFormatDouble(
								ConstantsMethod.format_00_00, "" + values[i]);
						// The value text is centred at the bar end, moved back by rating_text_x,
						// and sits rating_text_y below the column midpoint.
						canvas.drawText(value, (top - bottom)
								+ startingPoint - rating_text_x,
								(left + right) / 2f + rating_text_y, paint1);

					}

					paint1.setColor(Color.parseColor("#595857"));
					paint1.setTextSize(Float.parseFloat(context
							.getString(R.string.graph_category_text_size_oo)));
					paint1.setTextAlign(Paint.Align.RIGHT);
					// Labels are right-aligned so they end 10 px left of where the bars start.
					canvas.drawText(verlables[i], startingPoint - 10,
							(right - left + halfcolwidth) / 2f + left, paint1);
					paint1.setTextSize(rating_text_size);
				}
			} catch (NullPointerException ne) {
			}
		}
		// Requests another draw, so draw runs again after every frame.
		invalidate();
	}

	/**
	 * Returns 0 for any non-empty array, so the scale always starts at zero; with no values it
	 * returns Integer.MAX_VALUE.
	 */
	private float getMin() {
		float smallest = Integer.MAX_VALUE;
		for (int i = 0; i < values.length; i++)
			smallest = 0;
		return smallest;
	}

	/**
	 * Returns a fixed 8 for any non-empty array, so a value of 8 fills graphheight; with no values
	 * it returns Integer.MIN_VALUE.
	 */
	private float getMax() {
		float largest = Integer.MIN_VALUE;
		for (int i = 0; i < values.length; i++)
			largest = 8;
		return largest;
	}

	/**
	 * Scales by densityDpi / 160; for example, 5 dp at 320 dpi gives 10 px. convertPixelsToDp
	 * divides by the same factor.
	 */
	public static float convertDpToPixel(float dp, Context context) {
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		return dp * (metrics.densityDpi / 160f);
	}

	public static float convertPixelsToDp(float px, Context context) {
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		return px / (metrics.densityDpi / 160f);
	}

}
