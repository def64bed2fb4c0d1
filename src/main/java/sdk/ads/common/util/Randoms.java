/*
 * One shared Random for the app's draws, seeded once when the class loads.
 */
package sdk.ads.common.util;

import java.util.Random;

public class Randoms {
    public static final Random RANDOM = new Random();
}
