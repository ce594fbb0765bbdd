package cd.apache.yballsport.net.bean;

/**
 * The feedback reply: the same envelope as BaseModel.
 */
public class FeedbackBean<T> extends BaseModel<T> {
}
