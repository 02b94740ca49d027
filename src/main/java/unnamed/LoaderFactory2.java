package unnamed;

/** A factory for {@link Loader} instances. */
public interface LoaderFactory2 {

    /** Creates a {@link Loader} from the given {@link LoadConfig}. */
    Loader create(LoadConfig config);
}
