package unnamed;

public abstract class Colors {
   /**
    * A cubic curve with control points (0.1, 0.1) and (0.0, 1.0), shared by every user.
    */
   public static final CubicCurve DEFAULT_COLOR = new CubicCurve(0.1F, 0.1F, 0.0F, 1.0F);
   /** Color.Black, packed, as UiContentFunction and RegionDetailLambda read it. */
   public static final long BLACK = androidx.compose.ui.graphics.ColorKt.Color(0xFF000000);
   public static final long black = BLACK;
}
