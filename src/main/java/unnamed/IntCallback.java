package unnamed;

/**
 * 整型回调
 */
public interface IntCallback {
	
	/**
	 * 结果回调
	 * @param index 下标
	 */
	void onResult(int index);
}
