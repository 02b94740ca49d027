/*
 * Supplies one data result through a callback, with the behaviour picked by kind. For kind 0 the
 * source is a Context and the origin is a content Uri. For other kinds the source is a byte array
 * and the origin is a zv, which gives the result class in a() and converts the bytes in c(). b()
 * and cancel() do nothing, and e() returns 1 for every kind.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;

public final class PayloadFetcher implements bk0 {
  public static final String[] PROJECTION = { MediaStore.Images.ImageColumns.DATA };

  public final int kind;

  public final Object source;
  public final Object origin;

  public PayloadFetcher(Object source, Object origin, int kind) {
    this.kind = kind;
    this.source = source;
    this.origin = origin;
  }

  private void pause() {
  }

  private void resume() {
  }

  private void detach() {
  }

  private void release() {
  }

  @Override
  public Class a() {
    switch (this.kind) {
    case 0x0: {
      return File.class;
    }
    default: {
      return ((zv) origin).a();
    }
    }
  }

  @Override
  public void b() {
    switch (this.kind) {
    case 0x0: {
    }
    case 0x1: {
    }
    }
  }

  // Kind 0 resolves a content Uri to a file path; any other kind converts the held bytes.
  @Override
  public void c(oh4 priority, ak0 callback) {
    switch (this.kind) {
    case 0x0: {
      final Cursor cursor = ((Context) source).getContentResolver().query((Uri) origin, PROJECTION, null, null, null);
      String path = null;
      // A null cursor, or one with no first row, leaves path null so the failure branch runs. The
      // finally block closes the cursor even if the column lookup throws.
      if (cursor != null)
        try {
          if (cursor.moveToFirst())
            path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
        }
        finally {
          cursor.close();
        }
      if (TextUtils.isEmpty(path))
        callback.d(new FileNotFoundException("Failed to find file path for: " + (Uri) origin));
      else
        callback.j(new File(path));
      return;
    }
    default: {
      callback.j(((zv) origin).g((byte[]) source));
      return;
    }
    }
  }

  @Override
  public void cancel() {
    switch (this.kind) {
    case 0x0: {
    }
    }
  }

  @Override
  public int e() {
    switch (this.kind) {
    case 0x0: {
      return 1;
    }
    default: {
      return 1;
    }
    }
  }
}
