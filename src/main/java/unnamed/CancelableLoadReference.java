/*
 * Image load handle whose cancel() dispatches on the id fixed at construction: id 0 calls the div
 * request executor stub's a(), and any other id calls SvgDivImageLoader.c().
 */
package unnamed;

import com.yandex.div.core.DivRequestExecutor$Companion$STUB$1;
import com.yandex.div.core.images.LoadReference;
import com.yandex.div.svg.SvgDivImageLoader;

public final class CancelableLoadReference implements LoadReference {

  public CancelableLoadReference(int id) {
    this.id = id;
  }

  @Override
  public final void cancel() {
    switch (id) {
      case 0:
        DivRequestExecutor$Companion$STUB$1.a();
        break;
      default:
        SvgDivImageLoader.c();
        break;
    }
    
  }

  public final int id;
}
