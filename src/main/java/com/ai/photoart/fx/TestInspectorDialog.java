/*
 * A dialog of test controls wired directly to AppPrefs. onCreateView first loads each stored value
 * into its control, then installs listeners that write back to AppPrefs on every change. There are
 * three spinners (mode, style and country code) and five switches. The dialog also shows the
 * logged-in uid and a device id, each with a copy button. It cannot be cancelled, so the close
 * button is the only way out. setupDialog styles the window as transparent and full width.
 */
package com.ai.photoart.fx;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.ai.photoart.fx.databinding.DialogTestInspectorBinding;
import com.ai.photoart.fx.repository.RemoteConfigManager;
import com.ai.photoart.fx.users.UserSessionManager;
import com.ai.photoart.fx.users.UserIdHelper;
import com.photo.ai.art.agecam.fx.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TestInspectorDialog extends DialogFragment {

	/**
	 * Created in onCreateView and used there to reach every control.
	 */
	private DialogTestInspectorBinding binding;

	/**
	 * dismissAllowingStateLoss avoids the IllegalStateException that dismiss throws once the
	 * host's state has been saved.
	 */
	private void dismissDialog(View view) {
		dismissAllowingStateLoss();
	}

	/**
	 * Each switch handler writes its new state to AppPrefs at once; there is no save step.
	 */
	private void onShowStyleIdChanged(CompoundButton compoundButton, boolean isChecked) {
		AppPrefs.setShowStyleId(getContext(), isChecked);
	}

	private void onTestAdChanged(CompoundButton compoundButton, boolean isChecked) {
		AppPrefs.setTestAd(getContext(), isChecked);
	}

	private void onIntersAdChanged(CompoundButton compoundButton, boolean isChecked) {
		AppPrefs.setIntersAdEnabled(getContext(), isChecked);
	}

	private void onRewardAdChanged(CompoundButton compoundButton, boolean isChecked) {
		AppPrefs.setRewardAdEnabled(getContext(), isChecked);
	}

	private void onRewardIntersAdChanged(CompoundButton compoundButton, boolean isChecked) {
		AppPrefs.setRewardIntersAdEnabled(getContext(), isChecked);
	}

	/**
	 * Copies the uid as a plain-text clip with an empty label, replacing the current clipboard
	 * contents.
	 */
	private void copyUid(String uid, View view) {
		// 复制文本到剪贴板
		ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(ObfuscatedStrings.decrypt("", ""));
		ClipData clip = ClipData.newPlainText("", uid); // 这里的text是你要复制的文本内容
		clipboard.setPrimaryClip(clip);
	}

	private void copyDeviceInfo(String deviceInfo, View view) {
		// 复制文本到剪贴板
		ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(ObfuscatedStrings.decrypt("", ""));
		ClipData clip = ClipData.newPlainText("", deviceInfo); // 这里的text是你要复制的文本内容
		clipboard.setPrimaryClip(clip);
	}

	/**
	 * show can throw, for example after the FragmentManager has saved its state. The exception is
	 * printed and no dialog appears.
	 */
	public static void show(FragmentManager fragmentManager) {
		try {
			TestInspectorDialog dialog = new TestInspectorDialog();
			dialog.show(fragmentManager, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
			Bundle savedInstanceState) {
		binding = DialogTestInspectorBinding.inflate(inflater, container, false);
		// Back presses and outside taps do not dismiss the dialog; only btnClose does.
		setCancelable(false);

		binding.btnClose.setOnClickListener(this::dismissDialog);

		// API Type
		List<Integer> modeList = Arrays.asList(AppPrefs.ModeValue.MODE_OFF, AppPrefs.ModeValue.MODE_ON,
				AppPrefs.ModeValue.MODE_AUTO, AppPrefs.ModeValue.MODE_CUSTOM);
		// modeNames must keep the same order as modeList, because spinner position i is stored as
		// modeList.get(i).
		List<String> modeNames = Arrays.asList(ObfuscatedStrings.decrypt("", ""),
				ObfuscatedStrings.decrypt("", ""),
				ObfuscatedStrings.decrypt("", ""),
				ObfuscatedStrings.decrypt("", ""));
		ArrayAdapter<String> modeAdapter = new ArrayAdapter<>(getContext(), R.layout.test_spinner_item, modeNames);
		modeAdapter.setDropDownViewResource(R.layout.test_spinner_dropdown_item);
		binding.spinnerStyleApiType.setAdapter(modeAdapter);
		binding.spinnerStyleApiType.setSelection(modeList.indexOf(AppPrefs.getMode(getContext())));
		// A Spinner also reports its initial selection, which simply stores again the mode just
		// read.
		binding.spinnerStyleApiType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				AppPrefs.setMode(getContext(), modeList.get(i));
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});

		// Config Type
		List<Integer> configList = Arrays.asList(AppPrefs.ResultType.TYPE_NONE, AppPrefs.ResultType.TYPE_SHORT,
				AppPrefs.ResultType.TYPE_LONG);
		// For the config spinner, position and stored value coincide: 0 is TYPE_NONE, 1 is
		// TYPE_SHORT and 2 is TYPE_LONG.
		List<String> configNames = Arrays.asList(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""),
				ObfuscatedStrings.decrypt("", ""));
		ArrayAdapter<String> configAdapter = new ArrayAdapter<>(getContext(), R.layout.test_spinner_item, configNames);
		configAdapter.setDropDownViewResource(R.layout.test_spinner_dropdown_item);
		binding.spinnerConfigApiType.setAdapter(configAdapter);
		binding.spinnerConfigApiType.setSelection(configList.indexOf(AppPrefs.getStyle(getContext())));
		binding.spinnerConfigApiType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				AppPrefs.setStyle(getContext(), configList.get(i));
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});

		// Country
		ArrayList<String> countryCodeList = RemoteConfigManager.getInstance().getStringList();
		ArrayList<String> countryCodeNames = new ArrayList<>(countryCodeList);
		countryCodeList.add(0, "");
		countryCodeNames.add(0, ObfuscatedStrings.decrypt("", ""));
		ArrayAdapter<String> countryCodeAdapter = new ArrayAdapter<>(getContext(), R.layout.test_spinner_item,
				countryCodeNames);
		countryCodeAdapter.setDropDownViewResource(R.layout.test_spinner_dropdown_item);
		binding.spinnerCountryCode.setAdapter(countryCodeAdapter);
		binding.spinnerCountryCode.setSelection(countryCodeList.indexOf(AppPrefs.getCode(getContext())));
		binding.spinnerCountryCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				// Choosing position 0 stores "", the same value getCode returns when nothing is
				// set.
				AppPrefs.setCode(getContext(), countryCodeList.get(i));
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});

		// Each switch is checked before its listener is attached, so loading the stored state does
		// not trigger a write.
		binding.switchShowId.setChecked(AppPrefs.isShowStyleId(getContext()));
		binding.switchShowId.setOnCheckedChangeListener(this::onShowStyleIdChanged);

		binding.switchTestAd.setChecked(AppPrefs.isTestAd(getContext()));
		binding.switchTestAd.setOnCheckedChangeListener(this::onTestAdChanged);

		binding.switchIntersAd.setChecked(AppPrefs.isIntersAdEnabled(getContext()));
		binding.switchIntersAd.setOnCheckedChangeListener(this::onIntersAdChanged);

		binding.switchRewardAd.setChecked(AppPrefs.isRewardAdEnabled(getContext()));
		binding.switchRewardAd.setOnCheckedChangeListener(this::onRewardAdChanged);

		binding.switchRewardIntersAd.setChecked(AppPrefs.isRewardIntersAdEnabled(getContext()));
		binding.switchRewardIntersAd.setOnCheckedChangeListener(this::onRewardIntersAdChanged);

		// Stays "" when no user is logged in; the copy button then copies an empty string.
		String uid = "";
		if (UserSessionManager.getInstance().isLoggedIn()) {
			uid = UserSessionManager.getInstance().getUser().getUid();
		}
		binding.tvUid.setText(uid);
		// The copy is needed because uid is reassigned above, and a lambda may capture only an
		// effectively final local.
		String copiedUid = uid;
		binding.btnCopyUid.setOnClickListener(view -> copyUid(copiedUid, view));

		// Uses the same helper that AppPrefs.createDefaultId calls to produce the id it stores.
		String deviceId = UserIdHelper.setAnalyticsUserId(getContext());
		binding.tvDeviceId.setText(deviceId);
		binding.btnCopyDeviceId.setOnClickListener(view -> copyDeviceInfo(deviceId, view));

		return binding.getRoot();
	}

	/**
	 * The window is first made transparent with no decor padding, full width and content height,
	 * and any failure there is printed and skipped.
	 */
	@Override
	public void setupDialog(@NonNull Dialog dialog, int style) {
		try {
			Window window = dialog.getWindow();
			if (window != null) {
				window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				View view = window.getDecorView();
				view.setPadding(0, 0, 0, 0);
				WindowManager.LayoutParams layoutParams = window.getAttributes();
				layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
				layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				window.setAttributes(layoutParams);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// No-frame, no-title and no-input styles request FEATURE_NO_TITLE below; any other style
		// returns here and keeps the title.
		switch (style) {
			case STYLE_NO_FRAME:
			case STYLE_NO_TITLE:
				break;
			// No-input windows also receive no touches or focus.
			case STYLE_NO_INPUT:
				Window window = dialog.getWindow();
				if (window != null) {
					window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams
							.FLAG_NOT_FOCUSABLE);
				}
				break;
			default:
				return;
		}
		// AppCompatDialog needs supportRequestWindowFeature; a plain Dialog uses
		// requestWindowFeature.
		if (dialog instanceof AppCompatDialog) {
			AppCompatDialog appCompatDialog = (AppCompatDialog) dialog;
			appCompatDialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		} else {
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
	}

}
