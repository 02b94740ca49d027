/*
 * Holds one shared StringCodec that uses STRING for both codec types.
 */
package unnamed;

public abstract class StringDescriptors {

  public static final StringCodec stringCodec = new StringCodec(CodecType.STRING, CodecType.STRING);

}
