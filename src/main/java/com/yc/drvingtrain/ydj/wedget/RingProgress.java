/*
 * A custom View that draws a ring progress indicator with two text labels at its centre. The ring
 * is a background circle, a clockwise arc from twelve o'clock whose sweep follows a 0–100 value, a
 * small dot at the arc's start and a larger dot at its tip. The constructor reads styled
 * attributes before initView builds the paints, because the paints take their colours and stroke
 * width from those attributes. onDraw moves the origin to the view centre and then draws the ring,
 * the first text and the second text in that order. The second text is placed using bounds1, which
 * is measured while the first text is drawn.
 */
package com.yc.drvingtrain.ydj.wedget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.yc.drvingtrain.ydj.utils.DisplayUtil;
import com.yc.drvingtrain.ydj.xian.R;

/**
 * 圆形进度条
 */
public class RingProgress extends View {
    private Paint mRadioPaint;//圆环画笔
    private Paint mPrgressPaint;//进度条画笔
    private TextPaint TextPaint;//文字画笔
    private TextPaint TextPaint2;//文字画笔
    private Context context;

    /**
     * 半径大小
     */
    private float mRadio = 0;//默认半径为0
    /**
     * 圆环宽度
     */
    private float mRadioWidth;
    /**
     * 圆环颜色
     */
    private int mRadioColor;
    /**
     * 进度颜色
     */
    private int mProgressColor;
    /**
     * 中间文字大小
     */
    private float centerTextFont = 0;
    /**
     * 中间第二段文字大小
     */
    private float centerTextFont2 = 0;
    private String centerText;
    private String centerText2;
    private int centerColor;
    private int centerColor2;
    /**
     * Centre of the view, recomputed on every draw.
     */
    private float x, y;
    private Rect bounds1;


    public RingProgress(Context context) {
        this(context,null);
        this.context = context;
    }

    public RingProgress(Context context, AttributeSet attrs) {
        this(context, attrs,0);
        this.context = context;
    }

    public RingProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Attributes are read by position in the RingProgress styleable array, not by name, and
        // every one defaults to 0 or null. The font sizes are sp values that are converted to
        // pixels only when drawing.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RingProgress);
        mRadio = typedArray.getDimension(3,0);
        centerTextFont = typedArray.getFloat(9,0);
        centerText = typedArray.getString(5);
        centerColor = typedArray.getColor(7,0);
        centerTextFont2 = typedArray.getFloat(10,0);
        centerText2 = typedArray.getString(6);
        centerColor2 = typedArray.getColor(8,0);
        mRadioWidth = typedArray.getDimension(4,0);
        mRadioColor = typedArray.getColor(2,0);
        mProgressColor = typedArray.getColor(1,0);
        initView();
    }

    /**
     * Both ring paints use the same stroke width, so the arc exactly covers the background circle.
     * The text paints are configured in the draw methods instead.
     */
    private void initView() {
        mRadioPaint = new Paint();
        mRadioPaint.setColor(mRadioColor);
        mRadioPaint.setAntiAlias(true);
        mRadioPaint.setStyle(Paint.Style.STROKE);
        mRadioPaint.setStrokeWidth(mRadioWidth);

        mPrgressPaint = new Paint();
        mPrgressPaint.setColor(mProgressColor);
        mPrgressPaint.setAntiAlias(true);
        mPrgressPaint.setStyle(Paint.Style.STROKE);
        mPrgressPaint.setStrokeWidth(mRadioWidth);

        TextPaint = new TextPaint();
        TextPaint2 = new TextPaint();

    }  private float testTag;

    /**
     * Values above 100 are clamped, so 150 becomes 100 and gives a full 360-degree sweep. Lower
     * values, including negatives, are stored as given. No redraw is requested here.
     */
    public void setTestTag(float testTag) {
        if (testTag > 100){
            this.testTag = 100;
        }else{
            this.testTag = testTag;
        }
    }

    /**
     * postInvalidate only schedules the redraw, so when this is called on the UI thread the new
     * text is assigned before onDraw runs.
     */
    public void setCenterText(String tag) {
        postInvalidate();
        this.centerText = tag;
    }
    public void setCenterText2(String tag) {
        postInvalidate();
        this.centerText2 = tag;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //移动画布作为圆心
        x = getWidth() / 2;
        y = getHeight() / 2;
        canvas.translate(x, y);
        //进行圆环的绘制
        onRing(canvas);
        onDrawText(canvas);
        onDrawText2(canvas);
    }

    //圆环绘制
    private void onRing(Canvas canvas) {
        //绘制背景圆环
        canvas.drawCircle(0, 0,mRadio, mRadioPaint);
        //画圆弧
        float swipAngle = 360 * testTag / 100; //根据进度设置圆弧所占的角度
        // This square of side 2·mRadio around the origin keeps the arc on the background circle.
        RectF rect = new RectF(-mRadio, -mRadio, mRadio, mRadio);
        //画弧，第一个参数是RectF对象，第二个参数是起始角度（0度在三点钟方向，起始角度设置为-90度，就从十二点钟方向开始画），第三个参数是弧经过的角度，第四个参数是true的时候画的是扇形，是false的时候画的是弧形。
        canvas.drawArc(rect, -90, swipAngle, false, mPrgressPaint);
//圆环头
        canvas.drawCircle(0, - mRadio, DisplayUtil.dp2px(context,0.3f), mPrgressPaint);
        //进度末端圆点的坐标
        float X = 0, Y = 0;
        // The tip sits at angle swipAngle-90 in canvas coordinates, where y points down. For
        // example, a sweep of 45 gives (0.707r, -0.707r), which is upper right.
        if (swipAngle > 0&&swipAngle<90) {
            X = (float) (mRadio*Math.cos((float) ((swipAngle-90)*Math.PI/180)));
            Y = (float) (mRadio*Math.sin((float) ((swipAngle-90)*Math.PI/180)));
        }

        // For a sweep of 135, -cos(225°) and -sin(225°) give (0.707r, 0.707r), which is lower
        // right.
        if (swipAngle > 90&&swipAngle<180) {
            X = (float) (-mRadio*Math.cos((float) ((swipAngle+90)*Math.PI/180)));
            Y = (float) (-mRadio*Math.sin((float) ((swipAngle+90)*Math.PI/180)));
        }

        if (swipAngle > 180&&swipAngle<270) {
            X = (float) (-mRadio*Math.cos((float) ((swipAngle+90)*Math.PI/180)));
            Y = (float) (-mRadio*Math.sin((float) ((swipAngle+90)*Math.PI/180)));
        }

        // For a sweep of 300, cos(-210°) and -sin(-210°) give (-0.866r, -0.5r), which is upper
        // left.
        if (swipAngle > 270&&swipAngle<360) {
            X = (float) (mRadio*Math.cos((float) ((90-swipAngle)*Math.PI/180)));
            Y = (float) (-mRadio*Math.sin((float) ((90-swipAngle)*Math.PI/180)));
        }

        // The open ranges above skip the exact quarter angles, so each one is set directly.
        if (swipAngle == 90) {
            X = mRadio;
            Y = 0;
        }

        if (swipAngle == 180) {
            X = 0;
            Y = mRadio;
        }

        if (swipAngle == 270) {
            X = -mRadio;
            Y = 0;
        }

        // With a negative sweep no branch matches, and the dot stays at the centre (0, 0).
        if (swipAngle == 0||swipAngle == 360) {
            X = 0;
            Y = -mRadio;
        }
        // The tip dot has a 1dp radius, while the start dot has 0.3dp.
        canvas.drawCircle(X, Y, DisplayUtil.dp2px(context,1), mPrgressPaint);


    }

    private void onDrawText(Canvas canvas){
        // 画文字
        TextPaint.setColor(centerColor);
        TextPaint.setAntiAlias(true);  //抗锯齿
        TextPaint.setStyle(Paint.Style.FILL);  //填充文字
        TextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        //加粗  可以测试 在不同平台的效果区别
        TextPaint.setStrokeWidth(10);  //此处可以设置字体的微调
        TextPaint.setTextSize(DisplayUtil.sp2px(context,centerTextFont));
        bounds1 = new Rect();
        // Nothing is drawn while centerText is null; bounds1 then stays empty.
        if (centerText == null) return;
        Log.e("========子",centerText.length()+"");
        TextPaint.getTextBounds(centerText,0,centerText.length(),bounds1);  //测量文本的边界
        // The baseline at half the text height roughly centres the text vertically, and the -15
        // moves it left of the centre.
        canvas.drawText(centerText,-bounds1.width()/2-15,bounds1.height()/2,TextPaint);
    }
    private void onDrawText2(Canvas canvas){
        // 画文字
        TextPaint2.setColor(centerColor2);
        TextPaint2.setAntiAlias(true);  //抗锯齿
        TextPaint2.setStyle(Paint.Style.FILL);  //填充文字
        TextPaint2.setStrokeWidth(10);  //此处可以设置字体的微调
        TextPaint2.setTextSize(DisplayUtil.sp2px(context,centerTextFont2));
        Rect bounds2 = new Rect();
        if (centerText2 == null) return;
        TextPaint2.getTextBounds(centerText2,0,centerText2.length(),bounds2);  //测量文本的边界
        // The first text ends near bounds1.width()/2-15, so this starts the second text about 6 px
        // to its right and 5 px lower. For example, with a width of 60 the first text runs from
        // -45 to 15 and the second starts at 21.
        canvas.drawText(centerText2,bounds1.width()/2-9,bounds2.height()/2+5,TextPaint2);
    }


}
