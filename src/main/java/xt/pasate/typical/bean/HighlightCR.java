/*
 * Holds three ints (a start angle, a sweep angle and a color), set either through the
 * three-argument constructor or through individual setters.
 */
package xt.pasate.typical.bean;

public class HighlightCR {
	public int mStartAngle;
    public int mSweepAngle;
    public int mColor;
    
    
    public HighlightCR(){};
 
    /**
     * Values are stored with no range check or wrap-around: new HighlightCR(350, 30, c) keeps 350
     * and 30 exactly, and this class never reduces their sum of 380.
     */
    public HighlightCR(int mStartAngle, int mSweepAngle, int mColor){
    	this.mStartAngle = mStartAngle;
    	this.mSweepAngle = mSweepAngle;
    	this.mColor = mColor;
    }
    
    public int getColor() {
        return mColor;
    }

    public int getStartAngle() {
        return mStartAngle;
    }

    public int getSweepAngle() {
        return mSweepAngle;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public void setStartAngle(int startAngle) {
        mStartAngle = startAngle;
    }

    public void setSweepAngle(int sweepAngle) {
        mSweepAngle = sweepAngle;
    }
}
