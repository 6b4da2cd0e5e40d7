package keys;

/** A key in serialized form, as handed to a {@link KeyParser}. */
public interface Serialization {
}
