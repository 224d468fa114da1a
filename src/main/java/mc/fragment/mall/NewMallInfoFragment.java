/*
 * Shows a product's description text followed by its detail images. The images are added as
 * full-width ImageViews in list order and loaded asynchronously through the shared ImageLoader.
 * Content and image URLs are stored both in fields and in the arguments, and onCreateView reads
 * them back from the arguments before building the view.
 */
package mc.fragment.mall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import mc.dogcat.AppApplication;
import mc.dogcat.R;

/**
 * The 상품정보 page of MallDetailActivity: the product's description, then its detail images one
 * under another, full width.
 */
public class NewMallInfoFragment extends Fragment {
    private LayoutInflater inflater;
    /**
     * An empty list by default, so a fragment built without images shows only the text.
     */
    private ArrayList<String> detailImages = new ArrayList<>();
    private String content = "";

    public static NewMallInfoFragment newInstance(LayoutInflater inflater, ArrayList<String> detailImages, String content) {
        NewMallInfoFragment fragment = new NewMallInfoFragment();
        fragment.inflater = inflater;
        // Stored in both the field and the arguments, so the values survive the system recreating
        // the fragment.
        fragment.detailImages = detailImages;
        fragment.content = content;
        Bundle args = new Bundle();
        args.putStringArrayList("detailImages", detailImages);
        args.putString("content", content);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // The arguments replace the fields whenever they are present.
            detailImages = args.getStringArrayList("detailImages");
            content = args.getString("content");
        }
        View view = inflater.inflate(R.layout.fragment_mall_info, null);
        ((TextView) view.findViewById(R.id.content)).setText(content);

        LinearLayout imageLayout = (LinearLayout) view.findViewById(R.id.imageLayout);
        // One view per URL, in list order, so the images appear in the order the server listed
        // them.
        for (String image : detailImages) {
            ImageView imageIV = new ImageView(getActivity());
            // Together with the full width and wrap-content height, adjustViewBounds lets each
            // image's height follow the loaded bitmap's aspect ratio.
            imageIV.setAdjustViewBounds(true);
            imageLayout.addView(imageIV, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // The view is added before loading starts. Each image fills in whenever its download
            // finishes, in any order.
            ImageLoader.getInstance().displayImage(image, imageIV, AppApplication.plainImageOptions);
        }
        return view;
    }
}
