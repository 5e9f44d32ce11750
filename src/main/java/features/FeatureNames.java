/*
 * Holds one space-separated string of feature words, set once statically.
 */
package features;

public class FeatureNames {
  public static final CharSequence featureList;

  static {
    featureList = "speed weather location";
  }
}
