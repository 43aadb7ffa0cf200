package androidx.databinding.library.baseAdapters;

/**
 * Binding ids of the data-binding adapters library, which declares no variables of its own.
 */
public class BR {
  public static final int _all = 0;
}
