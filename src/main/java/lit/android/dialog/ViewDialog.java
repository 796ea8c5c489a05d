/*
 * Wraps a view, either given or inflated from a layout, in a Dialog with the Lit_Dialog style, and
 * offers two factories that inflate fixed layouts, wire their buttons and show them at once.
 * Constructors that take a view or layout id go through init, which sets the content and adds a
 * layout listener that sizes the window to the view through setSize. onCreate then hides the soft
 * keyboard, lets the window resize for input and sets a light dim. In both factories the buttons
 * close the dialog through the overridden dismiss, so runOnDismiss fires before the window closes.
 */
package lit.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lqty.zhty.R;

public class ViewDialog extends Dialog {
	private View contentView;

	/**
	 * Shows a title/content dialog from the dialog_qiandao layout and returns it already visible;
	 * runOk and runOnDismiss may each be null.
	 */
	public static ViewDialog dialog(Context activity, CharSequence title,
			CharSequence content, Runnable runOnDismiss, Runnable runOk) {
		final ViewDialog dialog = new ViewDialog(activity,
				R.layout.dialog_qiandao) {
			// Runs the caller's hook before super.dismiss; an exception from the hook is printed
			// and swallowed so the window still closes.
			@Override
			public void dismiss() {
				if (runOnDismiss != null) {
					try {
						runOnDismiss.run();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				super.dismiss();
			}
		};

		// Generic handler: closes the dialog first, then runs whatever Runnable is stored in the
		// tapped view's tag, so that Runnable runs after runOnDismiss.
		View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Object obj = v.getTag();
				if (obj != null) {
					try {
						((Runnable) obj).run();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		};
		View btn_ok = dialog.findViewById(R.id.btnOk);

		btn_ok.setTag(runOk);
		btn_ok.setOnClickListener(clickListener);
		
		// A view holds one click listener, so this one takes the place of clickListener on btnOk:
		// a tap runs runOk first, then dismiss, so runOnDismiss runs after runOk.
		dialog.findViewById(R.id.btnOk).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (runOk != null) {
							try {
								runOk.run();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						dialog.dismiss();
					}
				});

		((TextView) dialog.findViewById(R.id.tvTitle)).setText(title);
		((TextView) dialog.findViewById(R.id.tvContent)).setText(content);
		// Set after init turned touch-outside cancel off, so these dialogs close on an outside
		// tap.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		return dialog;
	}

	/**
	 * Same pattern as dialog, using the dialog_sign layout with two buttons, btn_Ok and konw, that
	 * both lead to runOk.
	 */
	public static ViewDialog signDialog(Context activity, CharSequence title,
			CharSequence content, Runnable runOnDismiss, Runnable runOk) {
		final ViewDialog signDialog = new ViewDialog(activity,
				R.layout.dialog_sign) {
			@Override
			public void dismiss() {
				if (runOnDismiss != null) {
					try {
						runOnDismiss.run();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				super.dismiss();
			}
		};

		View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				signDialog.dismiss();
				Object obj = v.getTag();
				if (obj != null) {
					try {
						((Runnable) obj).run();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		};
		View btn_ok = signDialog.findViewById(R.id.btn_Ok);
		View btn_konw = signDialog.findViewById(R.id.konw);

		btn_ok.setTag(runOk);
		btn_konw.setTag(runOk);

		btn_ok.setOnClickListener(clickListener);
		btn_konw.setOnClickListener(clickListener);

		// As in dialog, these listeners take the place of clickListener on both buttons, so each
		// tap runs runOk, then dismiss and with it runOnDismiss.
		signDialog.findViewById(R.id.btn_Ok).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (runOk != null) {
							try {
								runOk.run();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						signDialog.dismiss();
					}
				});

		signDialog.findViewById(R.id.konw).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (runOk != null) {
							try {
								runOk.run();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						signDialog.dismiss();
					}
				});
		signDialog.setCanceledOnTouchOutside(true);
		signDialog.show();
		return signDialog;
	}

	// set up the size of the window

	public void setSize(int wid, int hei) {
		// Sizes are window LayoutParams values in pixels, so MATCH_PARENT or WRAP_CONTENT also
		// work; writing the params back through setAttributes applies them.
		Window window = this.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = wid;

		params.height = hei;

		window.setAttributes(params);

	}

	/**
	 * Setting the content here, during construction, lets findViewById work right after new, which
	 * the factories rely on. The listener fires on each layout pass of the view tree and each time
	 * resizes the window to contentView's current pixel width and height.
	 */
	protected void init(View view) {
		this.contentView = view;
		this.setContentView(view);
		this.setCanceledOnTouchOutside(false);
		final ViewTreeObserver vto = this.contentView.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(() ->
		// resize the window to the laid-out size of contentView
		setSize(contentView.getWidth(), contentView.getHeight()));
	}

	/**
	 * Sets no content, so no resize listener exists until init is called.
	 */
	protected ViewDialog(Context context) {
		super(context, R.style.Lit_Dialog);
	}

	public ViewDialog(Context context, View view) {
		super(context, R.style.Lit_Dialog);
		this.init(view);
	}

	/**
	 * Inflating with a null parent means the root's layout_width and layout_height are not applied
	 * as layout params.
	 */
	public ViewDialog(Context context, int resourceId) {
		super(context, R.style.Lit_Dialog);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.init(inflater.inflate(resourceId, null));
	}

	/**
	 * A dimAmount of 0.2 keeps most of the screen behind visible; the range runs from 0 (no dim)
	 * to 1 (fully dark).
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		Window window = this.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.dimAmount = 0.2f;

		window.setAttributes(wl);
	}
}
