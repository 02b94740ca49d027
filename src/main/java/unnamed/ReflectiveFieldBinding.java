/*
 * Field-by-field reflective reader: a new object comes from the injected InstanceFactory, each
 * bound field is filled from its own adapter's parsed value, and finish returns the object as it
 * is.
 */
package unnamed;

import com.google.gson.JsonIOException;
import com.google.gson.stream.MalformedJsonException;

import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public final class ReflectiveFieldBinding extends ReflectiveAdapter {
  public final InstanceFactory instanceCreator;

  public ReflectiveFieldBinding(InstanceFactory instanceCreator, FieldsData fieldsData) {
    super(fieldsData);
    this.instanceCreator = instanceCreator;
  }

  @Override
  public final Object createInstance() {
    return this.instanceCreator.create();
  }

  @Override
  public final Object finish(Object object) {
    return object;
  }

  @Override
  public final void readField(Object object, JsonInput reader, BoundFieldInfo binding) throws MalformedJsonException, IllegalAccessException, MalformedURLException, UnknownHostException {
    Field field = binding.field;
    // The value is read before the checks below, so the input is consumed even when the field is
    // skipped or an exception is thrown.
    Object value = binding.adapter.read(reader);
    // JSON null cannot go into a primitive field, so the field keeps the value it already holds.
    if (value == null && binding.primitive) {
      return;
    }
    if (binding.staticFinal) {
      String description = ReflectionUtils.describeField(field, false);
      throw new JsonIOException(StringUtils.concat("Cannot set value of 'static final' ", description));
    }
    field.set(object, value);
  }
}
