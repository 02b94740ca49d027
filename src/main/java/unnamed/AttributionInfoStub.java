/*
 * A binder stub for an attribution-info interface. asInterface returns the in-process object when
 * the binder is local, and otherwise wraps it in an AttributionInfoProxy. onTransact answers
 * incoming calls from the fields of the AttributionInfoImpl subclass.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class AttributionInfoStub extends Binder2 implements AttributionInfo {

   /**
    * A null binder gives null. The descriptor must match the one used on the remote side.
    */
   public static AttributionInfo asInterface(IBinder binder) {
      if(binder == null) {
         return null;
      } else {
         IInterface iface = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IAttributionInfo");
         return (AttributionInfo)(iface instanceof AttributionInfo?(AttributionInfo)iface:new AttributionInfoProxy(binder));
      }
   }

   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply) {
      // Code 2 replies with text and code 3 with items, each after a no-exception marker. Any
      // other code returns false, so the call is reported as unhandled. Both branches cast this to
      // AttributionInfoImpl.
      if(code != 2) {
         if(code != 3) {
            return false;
         }

         AttributionInfoImpl impl = (AttributionInfoImpl)this;
         reply.writeNoException();
         reply.writeList(impl.items);
      } else {
         AttributionInfoImpl impl = (AttributionInfoImpl)this;
         reply.writeNoException();
         reply.writeString(impl.text);
      }

      return true;
   }

   public AttributionInfoStub(String descriptor) {
      super(descriptor);
   }

}
