/*
 * Adapter factory whose kind picks one of three matches. Kind 0 returns the stored number adapter
 * for Number, and kind 1 builds an object adapter with the stored strategy for Object. Any other
 * kind returns the stored calendar adapter for Calendar or GregorianCalendar. A returned null
 * means the factory does not handle the requested type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Calendar;
import java.util.GregorianCalendar;

public final class SwitchingTypeAdapterFactory implements AdapterFactory {
    public final int kind;
    public final Object delegate;

    public SwitchingTypeAdapterFactory(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final TypeAdapterBase create(GsonParser gson, TypeToken typeToken) {
        switch (this.kind) {
            case 0:
                // The raw type is compared exactly, so a subclass such as Integer gets null here.
                if (typeToken.rawType == Number.class) {
                    return (NumberAdapter) this.delegate;
                }
                return null;
            case 1:
                if (typeToken.rawType == Object.class) {
                    return new ObjectTypeAdapter(gson, (NumberStrategy) this.delegate);
                }
                return null;
            default:
                if (typeToken.rawType != Calendar.class && typeToken.rawType != GregorianCalendar.class) {
                    return null;
                }
                return (CalendarAdapter) this.delegate;
        }
    }

    public final String toString() {
        switch (this.kind) {
            // Only kind 2 gets a descriptive string; every other kind uses Object's default.
            case 2:
                return "Factory[type=" + Calendar.class.getName() + "+" + GregorianCalendar.class.getName() + ",adapter=" + ((CalendarAdapter) this.delegate) + "]";
            default:
                return super.toString();
        }
    }
}
