package unnamed;

/** Keys and values of an array map, side by side in one array. */
public class ArrayMapStore {
    public Object[] array = new Object[0];
    public int size;
}
