/**
 * The feather burst of the bird that leaves the board: five pieces fly out from mWingx/mWingy,
 * 72 degrees apart, for 20 board updates. Main draws them during play.
 */
public class WingAni {
	Main mGR;
	float vx[] = new float[5], vy[] = new float[5];
	int mCount = 0, mTick = -1;

	WingAni(Main m) {
		mGR = m;
	}

	void setRotation() {
		for (int i = 0; i < 5; i++) {
			vx[i] = (float) (4 * Math.cos(Math.toRadians(i * 72)));
			vy[i] = (float) (4 * Math.sin(Math.toRadians(i * 72)));
		}
		mCount = 20;
	}

	/**
	 * Moves a running burst one step. Game calls it once for every bird it draws, so only the
	 * first call in each board update counts.
	 */
	void BirdScaling() {
		if (mCount == 0 || mTick == mGR.mGame.timecounter)
			return;
		mTick = mGR.mGame.timecounter;
		mCount--;
		for (int i = 0; i < 5; i++) {
			mGR.mWingx[i] += vx[i];
			mGR.mWingy[i] += vy[i];
		}
	}
}
