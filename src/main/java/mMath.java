/**
 * Math that CLDC 1.1 leaves out.
 */
public class mMath {
	/**
	 * Arctangent in radians, -π/2 to π/2. The argument is brought into 0..1, its angle halved
	 * twice, and the series x - x³/3 + x⁵/5 - … summed.
	 */
	static double atan(double x) {
		if (x < 0)
			return -atan(-x);
		if (x > 1)
			return Math.PI / 2 - atan(1 / x);
		x = x / (1 + Math.sqrt(1 + x * x));
		x = x / (1 + Math.sqrt(1 + x * x));
		double sum = 0, term = x;
		for (int i = 1; i < 20; i += 2) {
			sum += term / i;
			term *= -x * x;
		}
		return 4 * sum;
	}
}
