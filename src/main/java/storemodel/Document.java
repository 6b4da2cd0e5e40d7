package storemodel;

public interface Document {
}
