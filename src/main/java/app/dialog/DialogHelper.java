/*
 * Builds and returns configured AlertDialogs for confirm, message, notify, record-entry and
 * privacy-consent prompts. Each builder inflates a layout, copies text from a DialogConfig into
 * its views, routes clicks to a caller-supplied listener that receives the dialog, and centres the
 * window. No builder calls show(), and the custom-view clicks never dismiss, so the caller shows
 * and closes each dialog. DialogConfig reads its default texts from App.appContext, so that
 * context must be set before any config is built.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import apache.rio.kluas_base.base.App;

import cn.jd127.fitness.R;

public class DialogHelper {

    /**
     * Created on the first getInstance() call; the helper keeps no per-dialog state, so one shared
     * object serves every caller.
     */
    public static DialogHelper instance;

    /**
     * The second null check inside the lock stops two threads that both saw null on the first
     * check from each creating an instance.
     */
    public static DialogHelper getInstance() {
        if (null == instance) {
            synchronized (DialogHelper.class) {
                if (null == instance) {
                    instance = new DialogHelper();
                }
            }

        }
        return instance;
    }

    /**
     * Both clicks pass the dialog to the listener without dismissing it, so a SureListener closes
     * the dialog itself when it wants it gone.
     */
    public AlertDialog showSureDialog(Context context, DialogConfig config, SureListener listener) {
        // Inflated with a null parent because the dialog hosts the view, so root layout params
        // from the XML are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sure_lyt_1, null);
        TextView contentTv = view.findViewById(R.id.dialog_content);
        TextView titleTv = view.findViewById(R.id.dialog_title);
        TextView btnCancelTv = view.findViewById(R.id.btn_cancel);
        TextView btnOkTv = view.findViewById(R.id.btn_ok);

        titleTv.setText(config.getTitle());
        contentTv.setText(config.getContent());
        btnCancelTv.setText(config.getNegativeText());
        btnOkTv.setText(config.getPositiveText());

        // GONE rather than INVISIBLE, so the hidden content takes no space.
        if (!config.isShowContent()) {
            contentTv.setVisibility(View.GONE);
        }

        // create() builds without showing; setView must run before the caller's show() for the
        // custom layout to appear.
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setView(view);
        // DialogConfig defaults this to false, so back presses and outside taps do nothing unless
        // the caller opts in.
        dialog.setCancelable(config.isCancelable());
        btnCancelTv.setOnClickListener(v -> listener.onCancel(dialog));
        btnOkTv.setOnClickListener(v -> listener.onConfirm(dialog));

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        return dialog;
    }

    /**
     * Same flow as showSureDialog on another layout, but the views are crossed: negative text and
     * onCancel go to btn_right, positive text and onConfirm go to btn_left.
     */
    public AlertDialog showMessageDialog(Context context, DialogConfig config, MessageListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_msg_lyt, null);
        TextView contentTv = view.findViewById(R.id.dialog_content);
        TextView titleTv = view.findViewById(R.id.dialog_title);
        TextView btnCancelTv = view.findViewById(R.id.btn_right);
        TextView btnOkTv = view.findViewById(R.id.btn_left);

        titleTv.setText(config.getTitle());
        contentTv.setText(config.getContent());
        btnCancelTv.setText(config.getNegativeText());
        btnOkTv.setText(config.getPositiveText());

        if (!config.isShowContent()) {
            contentTv.setVisibility(View.GONE);
        }

        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setView(view);
        dialog.setCancelable(config.isCancelable());
        btnCancelTv.setOnClickListener(v -> listener.onCancel(dialog));
        btnOkTv.setOnClickListener(v -> listener.onConfirm(dialog));

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        return dialog;
    }

    /**
     * Single-action variant: OK reports onConfirm and the iv_del image reports onDelete; the
     * config's negative text is not used.
     */
    public AlertDialog showNotifyDialog(Context context, DialogConfig config, NotifyListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_notifys_lyt, null);
        TextView contentTv = view.findViewById(R.id.dialog_content);
        TextView titleTv = view.findViewById(R.id.dialog_title);
        ImageView closeIv = view.findViewById(R.id.iv_del);
        TextView btnOkTv = view.findViewById(R.id.btn_ok);

        titleTv.setText(config.getTitle());
        contentTv.setText(config.getContent());
        btnOkTv.setText(config.getPositiveText());

        if (!config.isShowContent()) {
            contentTv.setVisibility(View.GONE);
        }

        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setView(view);
        dialog.setCancelable(config.isCancelable());
        btnOkTv.setOnClickListener(v -> listener.onConfirm(dialog));
        closeIv.setOnClickListener(v -> listener.onDelete(dialog));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        return dialog;
    }

    /**
     * Here the config content fills a time label rather than body text, and the EditText starts
     * empty.
     */
    public AlertDialog showRecordDialog(Context context, DialogConfig config, RecordListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_record_lyt, null);
        EditText contentEt = view.findViewById(R.id.dialog_content);
        TextView titleTv = view.findViewById(R.id.dialog_title);
        TextView timeTv = view.findViewById(R.id.dialog_time);
        ImageView closeIv = view.findViewById(R.id.iv_del);
        TextView btnOkTv = view.findViewById(R.id.btn_ok);

        titleTv.setText(config.getTitle());
        timeTv.setText(config.getContent());
        btnOkTv.setText(config.getPositiveText());

        // showContent hides the time label, since the EditText has no visibility switch.
        if (!config.isShowContent()) {
            timeTv.setVisibility(View.GONE);
        }

        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setView(view);
        dialog.setCancelable(config.isCancelable());
        // Both values are read at click time: the time argument is config.getContent() and the
        // content is the typed text trimmed, e.g. "  ok " arrives as "ok".
        btnOkTv.setOnClickListener(v -> listener.onConfirm(dialog, config.getContent(), contentEt.getText().toString().trim()));
        // The label does not update itself, so changing the config content after creation changes
        // the time passed to onConfirm but not the label text.
        timeTv.setOnClickListener(v -> listener.onTimeClick(dialog));
        closeIv.setOnClickListener(v -> listener.onDelete(dialog));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        return dialog;
    }

    /**
     * Built without a DialogConfig and setCancelable is never called, so the dialog keeps
     * AlertDialog's default cancel behaviour.
     */
    public AlertDialog showPolicyDialog(Context context, PolicyListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_policy_lyt, null);
        TextView tvOK = view.findViewById(R.id.tv_ok);
        TextView tvDesc = view.findViewById(R.id.dialog_desc);
        TextView tvDisagree = view.findViewById(R.id.tv_browser);

        // 定义隐私政策文本
        SpannableString welcomeMessage = new SpannableString("欢迎使用羽球体育！羽球体育非常重视您的隐私和个人信息保护。在您使用前，请认真阅读");
        // Each link text gets a span over its whole length, so a tap anywhere on the bracketed
        // title fires its callback.
        SpannableString userAgreement = new SpannableString("《用户协议》");
        SpannableString privacyPolicy = new SpannableString("《隐私政策》");
        SpannableString afterAddMessage = new SpannableString("，您阅读及同意全部条款后方可开始使用本软件。");

        // 点击用户协议
        userAgreement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                listener.onUserAgreementClick();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super applies the default link colour and underline first; the two lines after
                // it override both, so they must stay after this call.
                super.updateDrawState(ds);
                // 设置文字颜色
                ds.setColor(Color.RED);
                // 去除下划线
                ds.setUnderlineText(false);
            }
        }, 0, userAgreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 点击隐私政策
        privacyPolicy.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                listener.onPrivacyClick();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // 设置文字颜色
                ds.setColor(Color.RED);
                // 去除下划线
                ds.setUnderlineText(false);
            }
        }, 0, privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置文本
        tvDesc.append(welcomeMessage);
        // append keeps the spans from Spanned arguments, so the links stay clickable once joined
        // with plain text.
        tvDesc.append(userAgreement);
        tvDesc.append("和");
        tvDesc.append(privacyPolicy);
        tvDesc.append(afterAddMessage);

        // 设置链接的点击监听器
        tvDesc.setMovementMethod(LinkMovementMethod.getInstance()); // 让链接可点击

        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setView(view);
        // Neither agree nor disagree dismisses; the listener decides what each choice does to the
        // dialog.
        tvOK.setOnClickListener(v -> listener.onAgree(dialog));
        tvDisagree.setOnClickListener(v -> listener.onDisagree(dialog));

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        return dialog;
    }

    /**
     * Uses the builder's standard buttons, which close the dialog after their handler runs; OK
     * forwards the dialog and the button id to the listener.
     */
    public AlertDialog showConfirmDialog(Context context, String msg, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setMessage(msg)
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("确定", (dialog, which) -> listener.onClick(dialog, which))
                .create();
    }


    public interface MessageListener {
        void onConfirm(AlertDialog dialog);

        void onCancel(AlertDialog dialog);
    }

    public interface NotifyListener {
        void onConfirm(AlertDialog dialog);

        void onDelete(AlertDialog dialog);
    }

    public interface SureListener {
        void onConfirm(AlertDialog dialog);

        void onCancel(AlertDialog dialog);
    }

    /**
     * The time is the config content and the content is the trimmed EditText text.
     */
    public interface RecordListener {
        void onConfirm(AlertDialog dialog, String time, String content);

        void onDelete(AlertDialog dialog);

        void onTimeClick(AlertDialog dialog);
    }

    /**
     * Link callbacks get no dialog because they fire from text spans while it stays open; only
     * agree and disagree receive it.
     */
    public interface PolicyListener {
        void onUserAgreementClick();

        void onPrivacyClick();

        void onAgree(AlertDialog dialog);

        void onDisagree(AlertDialog dialog);
    }

    /**
     * Defaults are read from string resources through App.appContext when each config is
     * constructed, so App.appContext must be set before the first DialogConfig is created. Setters
     * return this for chaining.
     */
    public static class DialogConfig {

        /**
         * Looked up per instance at construction; getters return these until a setter replaces
         * them.
         */
        public String title = App.appContext.getString(R.string.dialog_default_title);
        public String content = App.appContext.getString(R.string.dialog_default_message);
        public String positiveText = App.appContext.getString(R.string.dialog_default_positive_text);
        public String negativeText = App.appContext.getString(R.string.dialog_default_negative_text);
        /**
         * False by default, so dialogs ignore back presses and outside taps unless
         * setCancelable(true) is called.
         */
        public boolean cancelable = false;
        /**
         * True by default, so the content view, or the record time label, starts visible.
         */
        public boolean showContent = true;
        public String extra = "";

        public DialogConfig() {
        }

        public Boolean isCancelable() {
            return cancelable;
        }

        /**
         * Boxed overload; a null argument throws NullPointerException when it is unboxed into the
         * primitive field.
         */
        public DialogConfig setCancelable(Boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public DialogConfig setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Boolean isShowContent() {
            return showContent;
        }

        /**
         * Same unboxing rule as setCancelable(Boolean).
         */
        public DialogConfig setShowContent(Boolean showContent) {
            this.showContent = showContent;
            return this;
        }

        public DialogConfig setShowContent(boolean showContent) {
            this.showContent = showContent;
            return this;
        }

        public String getTitle() {
            return title;
        }

        public DialogConfig setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getContent() {
            return content;
        }

        /**
         * In showRecordDialog this value is both the time label and the time argument of
         * onConfirm.
         */
        public DialogConfig setContent(String content) {
            this.content = content;
            return this;
        }

        public String getPositiveText() {
            return positiveText;
        }

        public DialogConfig setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public String getNegativeText() {
            return negativeText;
        }

        public DialogConfig setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public String getExtra() {
            return extra;
        }

        public DialogConfig setExtra(String extra) {
            this.extra = extra;
            return this;
        }

    }
}
