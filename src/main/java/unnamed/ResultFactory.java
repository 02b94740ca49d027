package unnamed;

public interface ResultFactory {
    boolean accepts(Object data);
    ReferenceBundle create(Object data, int width, int height, Request request);
}
