/**
 * A bird on the board (mBall) or the tile under a cell (tBall): its centre and its speed in
 * pixels per board update.
 */
public class Ball {
	float x, y, vx, vy;
	int mRotate;
	/**
	 * Set on the bird that leaves the board, which is then no longer drawn.
	 */
	boolean isCheck = false;

	Ball(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
