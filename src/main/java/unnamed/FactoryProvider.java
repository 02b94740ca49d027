/*
 * Creates one of two objects on each get call, selected by id. Id 0 builds a ContextCueHolder from
 * a Context and a CueList. Any other id builds a ControllerHost from new factories, the default
 * factories, a ConfigProvider and the second marker.
 */
package unnamed;

import android.content.Context;

public final class FactoryProvider implements ComponentMarker {
  public final int id;
  public final Marker first;
  public final Marker second;

  public FactoryProvider(Marker first, Marker second, int id) {
    this.id = id;
    this.first = first;
    this.second = second;
  }

  @Override
  public Object get() {
    switch (id) {
      case 0: {
        // For id 0 both markers must be InstanceMarkers, the first holding a Context; otherwise
        // these casts throw.
        Context context = (Context) ((InstanceMarker) this.first).instance;
        CueList cueList = (CueList) ((InstanceMarker) this.second).get();
        return new ContextCueHolder(context, cueList);
      }
      default: {
        ControllerFactory controllerFactory = new ControllerFactory(12);
        MultiTypeHandler typeHandler = new MultiTypeHandler(10);
        ConfigProvider configProvider = (ConfigProvider) this.first.get();
        DefaultFactories defaults = DefaultFactories.DEFAULT;
        Marker second = this.second;
        return new ControllerHost(controllerFactory, typeHandler, defaults, configProvider, second);
      }
    }
  }
}
