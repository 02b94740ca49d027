/*
 * Lets a bitmap transformation work on drawable resources through Glide. The drawable is drawn
 * into a bitmap from Glide's pool, the wrapped transformation runs on that bitmap, and a changed
 * result is wrapped back as a drawable resource. Equality, hash and disk cache key come from the
 * wrapped transformation alone.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.security.MessageDigest;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class DrawableTransformation implements ResourceTransformation {
   public final ResourceTransformation wrapped;
   public final boolean isRequired;

   public DrawableTransformation(ResourceTransformation wrapped, boolean isRequired) {
      this.wrapped = wrapped;
      this.isRequired = isRequired;
   }

   @Override
   public final PendingTask transform(Context context, PendingTask resource, int width, int height) {
      BitmapPool pool = com.bumptech.glide.Glide.get(context).getBitmapPool();
      Drawable drawable = (Drawable) resource.get();
      DrawableBitmapResource bitmapResource = Assertions.toBitmapResource(pool, drawable, width, height);
      // When the conversion yields null, isRequired decides between failing with
      // IllegalArgumentException and passing the original resource through untouched.
      if (bitmapResource == null) {
         if (this.isRequired) {
            throw new IllegalArgumentException("Unable to convert " + drawable + " to a Bitmap");
         } else {
            return resource;
         }
      } else {
         PendingTask transformed = this.wrapped.transform(context, bitmapResource, width, height);
         // An unchanged result means the intermediate bitmap is not needed, so it is recycled and
         // the original drawable is returned.
         if (transformed.equals(bitmapResource)) {
            transformed.recycle();
            return resource;
         } else {
            Resources resources = context.getResources();
            return new DrawableBitmapResource(resources, transformed);
         }
      }
   }

   @Override
   public final void updateDiskCacheKey(MessageDigest digest) {
      this.wrapped.updateDiskCacheKey(digest);
   }

   @Override
   public final boolean equals(Object other) {
      // isRequired plays no part here, so two instances that differ only in it compare equal and
      // share a hash code.
      if (other instanceof DrawableTransformation) {
         DrawableTransformation transformation = (DrawableTransformation) other;
         return this.wrapped.equals(transformation.wrapped);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return this.wrapped.hashCode();
   }
}
