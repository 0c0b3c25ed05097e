/*
 * Enforces a minimum interactive size on a layout child. It measures the child with the incoming
 * constraints. While the node is attached and the minimumSize composition local is a positive Dp,
 * it grows the reported width and height to at least that size in pixels. The child's centering
 * offsets inside the enlarged box are published as left and top alignment lines. These go in a map
 * that is built lazily and reused across passes, and placement is handed to a PlacementBlock with
 * the final size and the child placeable.
 */
package unnamed;

import androidx.compose.ui.layout.HorizontalAlignmentLine;
import androidx.compose.ui.layout.VerticalAlignmentLine;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;

public final class AlignedBoxMeasurer extends ModifierNode implements CompositionLocalConsumer, LayoutModifierNode {
   public LinkedHashMap alignmentLines;

   @Override
   public final MeasureResult measure(MeasureScope scope, Measurable measurable, long constraints) {
      // A negative minimum is clamped to 0, but NaN passes through unchanged; the NaN checks below
      // then turn off enforcement and give a pixel size of 0.
      float minWidth = ((Dp)FlowUtils.currentValueOf(this, InteractiveSizeKeys.minimumSize)).value;
      if (minWidth < 0.0F) {
         minWidth = 0.0F;
      }

      Placeable placeable = measurable.measure(constraints);
      boolean atLeastWidth = this.isAttached;
      int fallback = 0;
      boolean enforce;
      // Enforcement needs all three at once: an attached node, a real number, and a size above 0
      // Dp.
      if (atLeastWidth && !Float.isNaN(minWidth) && Dp.compare(minWidth, 0.0F) > 0) {
         enforce = true;
      } else {
         enforce = false;
      }

      int minPx;
      if (!Float.isNaN(minWidth)) {
         minPx = scope.roundToPx(minWidth);
      } else {
         minPx = 0;
      }

      // The same minimum is applied to both axes. For example, minPx 48 turns a 30x50 child into a
      // 48x50 box.
      int width = enforce ? Math.max(placeable.width, minPx) : placeable.width;
      int height = enforce ? Math.max(placeable.height, minPx) : placeable.height;
      if (enforce) {
         LinkedHashMap alignmentLines = this.alignmentLines;
         LinkedHashMap lines = alignmentLines;
         if (alignmentLines == null) {
            lines = new LinkedHashMap(2);
            this.alignmentLines = lines;
         }

         VerticalAlignmentLine leftLine = InteractiveSizeKeys.leftAlignmentLine;
         // The offset is half the gap, rounded. With minPx 48 and a child 30 wide, it is round(18
         // / 2) = 9. A child wider than minPx gives a negative gap, which is clamped to 0.
         int horizontalOffset = Math.round((float)(minPx - placeable.width) / 2.0F);
         if (horizontalOffset < 0) {
            horizontalOffset = 0;
         }

         lines.put(leftLine, horizontalOffset);
         HorizontalAlignmentLine topLine = InteractiveSizeKeys.topAlignmentLine;
         // For a child 50 high with minPx 48, round(-2 / 2) = -1 becomes 0, so no top offset is
         // reported.
         int verticalOffset = Math.round((float)(minPx - placeable.height) / 2.0F);
         if (verticalOffset < 0) {
            verticalOffset = fallback;
         }

         lines.put(topLine, verticalOffset);
      }

      // Without enforcement, any map an earlier enforced pass built is passed on as it is; an
      // empty map is used only if none was ever created.
      Map storedLines = this.alignmentLines;
      Map resultLines = storedLines;
      if (storedLines == null) {
         resultLines = MapsKt.emptyMap();
      }

      return scope.layout(width, height, resultLines, new PlacementBlock(width, height, placeable));
   }
}
