package cd.apache.yballsport.net.bean;

/**
 * The launch-log reply: the same envelope as BaseModel.
 */
public class LogBean<T> extends BaseModel<T> {
}
