package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * One slide of the intro that IntroActivity shows on the first run: a fragment that shows the
 * layout given to {@link #createSlide}.
 */
public final class IntroSlides extends Fragment {

    private static final String ARG_LAYOUT = "layout";

    public IntroSlides() {
    }

    /** A slide that shows the layout layoutRes. */
    public static IntroSlides createSlide(int layoutRes) {
        IntroSlides slide = new IntroSlides();
        Bundle args = new Bundle();
        args.putInt(ARG_LAYOUT, layoutRes);
        slide.setArguments(args);
        return slide;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(requireArguments().getInt(ARG_LAYOUT), container, false);
    }
}
