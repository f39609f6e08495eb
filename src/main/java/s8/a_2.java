package s8;

/** firebase-encoders' EncoderConfig, as PushManager.registerEncoders receives it. */
public interface a_2 {
}
