/*
 * Custom view that draws a red filled circle, a thick blue open arc and a line of black text, all
 * placed from the view's width. It also logs the down, move and up touches it receives. The red
 * paint is set up once through the constructor chain, while the other paints are rebuilt on every
 * draw.
 */
package com.zendatra.ztly.test;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zendatra.lsfbbasetemplate.utils.LsfbLog;

public class test1 extends View {
    private Paint mPaint=new Paint();

    public test1(Context context){
        this(context,null);
    }

    public test1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.RED);
        mPaint.setAntiAlias(true);
    }

    public test1(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //1.画圆，圆心坐标为(宽度/2, 宽度/2)，半径为100，画笔为上面定义的画笔
        float mCircleXY = getWidth() / 2;
        canvas.drawCircle(getWidth() / 2, getWidth() / 2, 100f, mPaint);
        //2.画弧
        Paint mArcPaint=new Paint();
        mArcPaint.setColor(Color.BLUE);
        mArcPaint.setAntiAlias(true);
        mArcPaint.setStyle(Paint.Style.STROKE);
        // The arc's bounding square spans 20% to 80% of the width on both axes, so a 500-pixel
        // width gives 100 to 400.
        float l=(float) (getWidth()*0.2);
        float r=(float) (getWidth()*0.8);
        RectF mArcRectF = new RectF(l,l,r,r);
        int startAngle = 100;	// 起始角度
        int sweepAngle = 300;	// 扫过的角度
        mArcPaint.setStrokeWidth(20);
        // useCenter is false, so the 300-degree sweep from 100 degrees is drawn as an open
        // 20-pixel stroke with no radius lines.
        canvas.drawArc(mArcRectF, startAngle, sweepAngle, false, mArcPaint);
        //3.画字
        Paint p=new Paint();
        p.setTextSize(40);
        p.setColor(Color.BLACK);
        String showText="好难受啊";
        canvas.drawText(showText, mCircleXY-80, mCircleXY, p);



    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LsfbLog.e("on touch");
        // The raw action value is compared, so only these three constants are logged, and the
        // event still goes on to View's default handling.
        int action = event.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                LsfbLog.e("down--------");
                break;
            case MotionEvent.ACTION_MOVE:
                LsfbLog.e("move--------");
                break;
            case MotionEvent.ACTION_UP:
                LsfbLog.e("updown------");
                break;
        }

        return super.onTouchEvent(event);
    }
}
