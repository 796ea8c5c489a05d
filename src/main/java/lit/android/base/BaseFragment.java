/*
 * Base for the app's fragments that also acts as its own RxLifecycle provider. Each lifecycle
 * callback pushes the matching FragmentEvent into one BehaviorSubject, and the bind methods build
 * transformers from that subject, so bound streams end at the chosen event. Subclasses supply the
 * root view through initView and start loading in initData. initData runs only after CREATE_VIEW
 * has been emitted, so streams bound there follow the view's lifecycle. mContext holds the
 * activity from onAttach onward.
 */
package lit.android.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selbemex.library.basic.contextwrapper.base.RcFragment;
import com.selbemex.library.rx.pagination.RcLifeHelper;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.RxLifecycle;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.android.RxLifecycleAndroid;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Fragment基类: onCreateView 返回 initView 的根布局, 之后调用 initData
 */
public abstract class BaseFragment extends RcFragment implements RcLifeHelper<FragmentEvent> {

    /**
     * A BehaviorSubject replays the latest event to each new subscriber. A transformer created
     * after RESUME therefore still knows the fragment is resumed, and which event should end it.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    protected Activity mContext;

    protected abstract View initView(LayoutInflater inflater, Bundle savedInstanceState);

    protected void initData() {
    }

    @Override
    public Context getRcContext() {
        return getActivity();
    }

    @Override
    public final Observable<FragmentEvent> lifecycle() {
        return lifecycleSubject.asObservable();
    }

    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        // Completes bound streams when the given event is emitted; for example, passing PAUSE ends
        // them at the next onPause.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Picks the end event from the latest one: bound after CREATE_VIEW, a stream ends at
        // DESTROY_VIEW; bound after RESUME, it ends at PAUSE.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // initView receives only the inflater and the saved state, not the container. The view it
        // returns becomes the fragment's root.
        return initView(inflater, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        // Teardown events are emitted before super, the opposite of the setup callbacks. Bound
        // streams therefore stop while the fragment is still in its prior state.
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }
}
