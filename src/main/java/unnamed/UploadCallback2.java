package unnamed;

public interface UploadCallback2<T> {
	/**
	 * 回调方法
	 * 
	 * @param code
	 *            返回码
	 * @param t
	 *            返回数据
	 */
	void onResult(int code, T t);
}
