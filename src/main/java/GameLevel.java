/**
 * The board's offset on the screen and the 30 layouts: one string a row, '1' where a bird sits.
 */
public class GameLevel {
	float _X, _Y;

	static final String LEVELS[][] = {
		{ "101" },
	};
}
