/*
 * Builds and positions the views of a promotional LayoutModel inside a RelativeLayout. onMeasure
 * decides landscape or portrait from the measured size, and on a change refreshViews picks the
 * matching frame and releases the previously built animated views. It then creates one container
 * per item, holding a background bitmap plus optional normal and pressed animated images.
 * onMeasure then fits the frame's aspect ratio into the available area and turns each item's
 * geometry into RelativeLayout rules, sizes and margins. leftViews and rightViews weakly track the
 * normal and pressed animated views, so visibility changes can start or stop them.
 */
package app.promo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;

public final class CampaignLayout extends RelativeLayout {
    /**
     * Its handle is disposed when this layout is detached from the window.
     */
    public final LayoutCallbacks callbacks;
    /**
     * Weak references to the normal-state animated views built by refreshViews. The list is null
     * until the first item with GIF data is built, and it is emptied at the start of every
     * refresh.
     */
    public ArrayList<WeakReference<AnimatedImageView>> leftViews = null;
    public final LayoutModel model;
    /**
     * Starts as UNSPECIFIED, so the first onMeasure always sees a change and triggers the first
     * refreshViews.
     */
    public Orientation orientation = Orientation.UNSPECIFIED;
    /**
     * Weak references to the pressed-state animated views, managed the same way as leftViews.
     */
    public ArrayList<WeakReference<AnimatedImageView>> rightViews = null;

    public CampaignLayout(Context context, LayoutModel model2, LayoutCallbacks callbacks2) {
        super(context);
        this.model = model2;
        this.callbacks = callbacks2;
    }

    /**
     * Rebuilds all children for the current orientation. A frame whose orientation matches exactly
     * wins. Otherwise the last UNSPECIFIED frame is used. If neither exists, the layout stays
     * empty and frame keeps its previous value.
     */
    public final void refreshViews() {
        LayoutFrame selected = null;
        // An exact match breaks out at once, while an UNSPECIFIED frame is only a fallback that a
        // later one replaces. For example, frames [UNSPECIFIED, LANDSCAPE] give the first frame in
        // PORTRAIT and the second in LANDSCAPE.
        for (LayoutFrame candidate : this.model.frames) {
            if (candidate.orientation == this.orientation) {
                selected = candidate;
                break;
            } else if (candidate.orientation == Orientation.UNSPECIFIED) {
                selected = candidate;
            }
        }
        // Old children leave the layout before their animated views are released below. Views
        // already reclaimed by the garbage collector come back as null and are skipped.
        removeAllViews();
        if (this.leftViews != null) {
            Iterator<WeakReference<AnimatedImageView>> it = this.leftViews.iterator();
            while (it.hasNext()) {
                AnimatedImageView view = it.next().get();
                if (view != null) {
                    // Each surviving view is marked not animating and released, its animation is
                    // stopped, and its releaseTask is posted to its main handler.
                    view.animating = false;
                    view.restartPending = false;
                    view.released = true;
                    view.stopAnimation();
                    view.mainHandler.post(view.releaseTask);
                }
            }
            this.leftViews.clear();
        }
        if (this.rightViews != null) {
            Iterator<WeakReference<AnimatedImageView>> it2 = this.rightViews.iterator();
            while (it2.hasNext()) {
                AnimatedImageView view2 = it2.next().get();
                if (view2 != null) {
                    view2.animating = false;
                    view2.restartPending = false;
                    view2.released = true;
                    view2.stopAnimation();
                    view2.mainHandler.post(view2.releaseTask);
                }
            }
            this.rightViews.clear();
        }
        BitmapDrawable drawable;
        if (selected != null) {
            // onMeasure reads this frame's aspect ratio to letterbox the children, so it must
            // match the items being built here.
            this.frame = selected;
            Context context = getContext();
            Iterator it3 = selected.items.iterator();
            while (it3.hasNext()) {
                LayoutItem item = (LayoutItem) it3.next();
                // Each item gets its own container, holding its background drawable and up to two
                // full-size animated views.
                RelativeLayout relativeLayout = new RelativeLayout(context);

                AnimatedImageView normalView = null;
                // Only image data with GIF bytes gets an animated view. If decoder setup throws,
                // the view keeps a null decoder but is still added and tracked.
                if (item.image.gifData != null) {
                    normalView = new AnimatedImageView(context);
                    normalView.setScaleType(ImageView.ScaleType.FIT_XY);
                    GifFrameDecoder decoder;
                    try {
                        FrameBitmapPool pool = new FrameBitmapPool();
                        ByteBuffer buffer = ByteBuffer.wrap(item.image.gifData);
                        decoder = new GifFrameDecoder(pool);
                        decoder.setData(item.image.gifHeader, buffer);
                    } catch (Exception e) {
                        decoder = null;
                    }
                    normalView.decoder = decoder;
                    if (decoder != null) {
                        if (normalView.animating) {
                            normalView.startAnimation();
                        } else if (decoder.framePointer != 0 && -1 < decoder.header.frameCount) {
                            // Rewind to the first frame before playing.
                            decoder.framePointer = -1;
                            normalView.restartPending = true;
                            normalView.startAnimation();
                        }
                    }
                    if (this.leftViews == null) {
                        this.leftViews = new ArrayList<>();
                    }
                    // A weak reference keeps the list from holding views alive after they leave
                    // the hierarchy.
                    this.leftViews.add(new WeakReference<>(normalView));
                }

                AnimatedImageView pressedView = null;
                // A pressed animated view is built only when a pressed image exists and has its
                // own GIF data; it is tracked in rightViews.
                if (item.pressedImage != null && item.pressedImage.gifData != null) {
                    pressedView = new AnimatedImageView(context);
                    pressedView.setScaleType(ImageView.ScaleType.FIT_XY);
                    GifFrameDecoder decoder2;
                    try {
                        FrameBitmapPool pool2 = new FrameBitmapPool();
                        ByteBuffer buffer2 = ByteBuffer.wrap(item.pressedImage.gifData);
                        decoder2 = new GifFrameDecoder(pool2);
                        decoder2.setData(item.pressedImage.gifHeader, buffer2);
                    } catch (Exception e) {
                        decoder2 = null;
                    }
                    pressedView.decoder = decoder2;
                    if (decoder2 != null) {
                        if (pressedView.animating) {
                            pressedView.startAnimation();
                        } else if (decoder2.framePointer != 0 && -1 < decoder2.header.frameCount) {
                            // Rewind to the first frame before playing.
                            decoder2.framePointer = -1;
                            pressedView.restartPending = true;
                            pressedView.startAnimation();
                        }
                    }
                    if (this.rightViews == null) {
                        this.rightViews = new ArrayList<>();
                    }
                    this.rightViews.add(new WeakReference<>(pressedView));
                }
                // The zero size is a placeholder. onMeasure later sets the width, height, rules
                // and margins of each child.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(0, 0);
                // -1 is MATCH_PARENT, so both animated views fill their item container.
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-1, -1);
                Bitmap bitmap = item.image.bitmap;
                Bitmap bitmap2 = item.pressedImage != null ? item.pressedImage.bitmap : null;
                if (bitmap != null) {
                    drawable = new BitmapDrawable(null, bitmap);
                } else {
                    drawable = null;
                }
                BitmapDrawable pressedDrawable = bitmap2 != null ? new BitmapDrawable(null, bitmap2) : null;
                if (drawable != null) {
                    ViewUtil.setBackground(relativeLayout, drawable);
                }
                // The normal view is flagged as animating and starts playing as soon as it is
                // added.
                if (normalView != null) {
                    relativeLayout.addView(normalView, layoutParams2);
                    normalView.animating = true;
                    normalView.startAnimation();
                }
                if (pressedView != null) {
                    relativeLayout.addView(pressedView, layoutParams2);
                    // 4 is View.INVISIBLE, so the pressed view starts hidden.
                    pressedView.setVisibility(4);
                }
                relativeLayout.setOnTouchListener(new PressTouchListener(pressedView, pressedDrawable, normalView, drawable));
                relativeLayout.setOnClickListener(new ItemClickListener(this, pressedView, relativeLayout, normalView, item));
                // onMeasure casts each child's tag to LayoutItem, so every child added to this
                // layout must carry its item as the tag.
                relativeLayout.setTag(item);
                addView(relativeLayout, layoutParams);
            }
        }
    }

    public LayoutFrame frame = null;

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposes the callbacks' handle whenever the layout leaves the window.
        Disposer.dispose(this.callbacks.handle);
    }

    /**
     * Picks the orientation and rebuilds if it changed, then, only when the measured size changed,
     * recomputes each child's layout params. Finally it lets RelativeLayout measure with those
     * params.
     */
    @Override
    public final void onMeasure(int i, int i2) {
        int size = View.MeasureSpec.getSize(i);
        int size2 = View.MeasureSpec.getSize(i2);
        // Width greater than or equal to height counts as landscape, so a square area is
        // landscape. refreshViews runs only when the orientation actually flips.
        if (size >= size2) {
            if (this.orientation != Orientation.LANDSCAPE) {
                this.orientation = Orientation.LANDSCAPE;
                refreshViews();
            }
        } else if (this.orientation != Orientation.PORTRAIT) {
            this.orientation = Orientation.PORTRAIT;
            refreshViews();
        }
        // Child params are recomputed only for a new measured size. Repeated measures at the same
        // size reuse the params already set.
        if (this.width != size || this.height != size2) {
            this.width = size;
            this.height = size2;
            float f2 = (float) size;
            float f3 = (float) size2;
            float offsetX = 0.0f;
            float offsetY = 0.0f;
            if (this.frame != null && this.frame.aspectRatio != null) {
                // Fit the frame's aspect ratio inside the measured area, centered.
                PointF aspect = this.frame.aspectRatio;
                // Example: for a 1000×1000 area with aspect 16:9, scaledHeight = 1000·9/16 = 562.5
                // and ratio = 0.5625, so offsetY = 218.75 and the height becomes 562.5. For a
                // 1000×400 area, ratio ≈ 1.41, so scaledWidth = 16·400/9 ≈ 711.1 and offsetX ≈
                // 144.4.
                float scaledHeight = f2 * aspect.y / aspect.x;
                float ratio = scaledHeight / f3;
                if (ratio < 1.0f) {
                    offsetY = (f3 - scaledHeight) / 2.0f;
                    f3 = scaledHeight;
                } else if (ratio > 1.0f) {
                    float scaledWidth = aspect.x * f3 / aspect.y;
                    offsetX = (f2 - scaledWidth) / 2.0f;
                    f2 = scaledWidth;
                }
            }
            int childCount = getChildCount();
            for (int i5 = 0; i5 < childCount; i5++) {
                View childAt = getChildAt(i5);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) childAt.getLayoutParams();
                LayoutItem item = (LayoutItem) childAt.getTag();
                // Items resolve against the fitted width and height, so their geometry is relative
                // to the letterboxed area, not the whole view.
                float left = item.left.resolve(f2, f3);
                float top = item.top.resolve(f2, f3);
                float itemWidth = item.width.resolve(f2, f3);
                float itemHeight = item.height.resolve(f2, f3);
                int horizontalRule = item.horizontalAnchor;
                int verticalRule = item.verticalAnchor;
                // 14 is CENTER_HORIZONTAL. It is turned into ALIGN_PARENT_LEFT (9) with an
                // explicit centering offset. For example, an area 400 wide with an item 100 wide
                // and left 0 gives left = 150.
                if (horizontalRule == 14) {
                    left += (f2 - itemWidth) / 2.0f;
                    horizontalRule = 9;
                }
                // 15 is CENTER_VERTICAL, turned into ALIGN_PARENT_TOP (10) with the same explicit
                // centering.
                if (verticalRule == 15) {
                    top += (f3 - itemHeight) / 2.0f;
                    verticalRule = 10;
                }
                // -1 is RelativeLayout.TRUE, which enables the anchor rule.
                layoutParams.addRule(horizontalRule, -1);
                layoutParams.addRule(verticalRule, -1);
                layoutParams.width = Math.round(itemWidth);
                layoutParams.height = Math.round(itemHeight);
                // 9 and 11 are ALIGN_PARENT_LEFT and ALIGN_PARENT_RIGHT, and 10 and 12 are
                // ALIGN_PARENT_TOP and ALIGN_PARENT_BOTTOM. The letterbox offset is added to the
                // margin on either side, and other anchor values leave the margins untouched.
                if (horizontalRule == 9) {
                    layoutParams.leftMargin = Math.round(left + offsetX);
                } else if (horizontalRule == 11) {
                    layoutParams.rightMargin = Math.round(left + offsetX);
                }
                if (verticalRule == 10) {
                    layoutParams.topMargin = Math.round(top + offsetY);
                } else if (verticalRule == 12) {
                    layoutParams.bottomMargin = Math.round(top + offsetY);
                }
            }
        }
        // Called last so that RelativeLayout measures the children with the params just set.
        super.onMeasure(i, i2);
    }

    public int width = 0;
    public int height = 0;

    /**
     * On visibility 0 (VISIBLE), pressed views are hidden and stopped, while normal views are
     * shown and restarted. Any other visibility stops the animations in both lists.
     */
    @Override
    public final void onVisibilityChanged(View view, int visibility) {
        super.onVisibilityChanged(view, visibility);
        if (visibility == 0) {
            if (this.rightViews != null) {
                Iterator<WeakReference<AnimatedImageView>> it = this.rightViews.iterator();
                while (it.hasNext()) {
                    AnimatedImageView pressedView = it.next().get();
                    if (pressedView != null) {
                        pressedView.setVisibility(4);
                        pressedView.stopAnimation();
                    }
                }
            }
            if (this.leftViews != null) {
                Iterator<WeakReference<AnimatedImageView>> it2 = this.leftViews.iterator();
                while (it2.hasNext()) {
                    AnimatedImageView normalView = it2.next().get();
                    if (normalView != null) {
                        normalView.setVisibility(0);
                        normalView.animating = true;
                        normalView.startAnimation();
                    }
                }
                return;
            }
            return;
        }
        if (this.leftViews != null) {
            Iterator<WeakReference<AnimatedImageView>> it3 = this.leftViews.iterator();
            while (it3.hasNext()) {
                AnimatedImageView normalView2 = it3.next().get();
                if (normalView2 != null) {
                    normalView2.stopAnimation();
                }
            }
        }
        if (this.rightViews != null) {
            Iterator<WeakReference<AnimatedImageView>> it4 = this.rightViews.iterator();
            while (it4.hasNext()) {
                AnimatedImageView pressedView2 = it4.next().get();
                if (pressedView2 != null) {
                    pressedView2.stopAnimation();
                }
            }
        }
    }
}
