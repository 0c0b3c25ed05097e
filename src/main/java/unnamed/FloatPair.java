/*
 * Holds a fixed origin point plus velocity and mass values that callers set after construction;
 * all three start at 0.
 */
package unnamed;

public final class FloatPair {
   public final float originX;
   public final float originY;
   public float velocityX;
   public float velocityY;
   public float mass;

   public FloatPair(float originX, float originY) {
      this.originX = originX;
      this.originY = originY;
   }
}
