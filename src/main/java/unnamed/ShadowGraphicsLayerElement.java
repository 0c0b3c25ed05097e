/*
 * Describes a shadow layer with a fixed elevation of 3.0 plus a shape, a clip flag, and ambient
 * and spot colors. f() returns a new ii wrapping a q3(23, this), while g() puts a fresh q3(23,
 * this) into an existing ii's t field and passes it on. equals, hashCode and toString use the
 * constant elevation plus all four fields, so two elements match when shape, clip and both colors
 * match.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ShadowGraphicsLayerElement extends oe1 {
      public final od2 shape;
      public final boolean clip;
      public final long ambientColor;
      public final long spotColor;

      public ShadowGraphicsLayerElement(od2 shape, boolean clip, long ambientColor, long spotColor) {
            this.shape = shape;
            this.clip = clip;
            this.ambientColor = ambientColor;
            this.spotColor = spotColor;
      }

      @Override
      public final boolean equals(Object other) {
            if(this == other) {
                  return true;
            }
            if(!(other instanceof ShadowGraphicsLayerElement)) {
                  return false;
            }
            if(!b60.b(3.0f, 3.0f) || !Intrinsics.areEqual(this.shape, ((ShadowGraphicsLayerElement)other).shape) || this.clip != ((ShadowGraphicsLayerElement)other).clip) {
                  return false;
            }
            // Unused read of the color class's static field
            int unusedColor = kq.h;
            // Both color longs are compared through jz2.a, and a mismatch in either one fails
            // equality.
            if(!jz2.a(this.ambientColor, ((ShadowGraphicsLayerElement)other).ambientColor) || !jz2.a(this.spotColor, ((ShadowGraphicsLayerElement)other).spotColor)) {
                  return false;
            }
            return true;
      }

      @Override
      public final je1 f() {
            // g() builds the same q3(23, this) for an existing node that is passed here for a new
            // one.
            return new ii(new q3(23, this));
      }

      @Override
      public final void g(je1 modifierNode) {
            ii node = (ii)modifierNode;
            // A new block is built on every update, so the node holds a block bound to this
            // element rather than to the element it was created from.
            q3 layerBlock = new q3(23, this);
            node.t = layerBlock;
            // Hands the new layer block to the node's coordinator, if there is one
            if(node.f_2.s) {
                  tj1 coordinator = wb1.H(node, 2).u;
                  if(coordinator != null) {
                        coordinator.s1(layerBlock, true);
                  }
            }
      }

      @Override
      public final int hashCode() {
            // Every element starts from the same constant elevation hash, so only shape, clip and
            // the two colors change the result.
            int elevationHash = Float.hashCode(3.0f) * 0x1F;
            int withClip = HashUtils.combine((this.shape.hashCode() + elevationHash) * 0x1F, 0x1F, this.clip);
            // Unused read of the color class's static field
            int unusedColor = kq.h;
            int withAmbient = co1.d(withClip, 0x1F, this.ambientColor);
            // The spot color is added last, without a trailing multiply by 31.
            return Long.hashCode(this.spotColor) + withAmbient;
      }

      @Override
      public final String toString() {
            StringBuilder builder = new StringBuilder("ShadowGraphicsLayerElement(elevation=");
            builder.append((Object)b60.c(3.0f));
            builder.append(", shape=");
            builder.append(this.shape);
            builder.append(", clip=");
            builder.append(this.clip);
            builder.append(", ambientColor=");
            co1.w(this.ambientColor, builder, ", spotColor=");
            builder.append((Object)kq.h(this.spotColor));
            builder.append(')');
            return builder.toString();
      }
}
