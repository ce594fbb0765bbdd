/*
 * Sets each tile's offsets from its column and row, then paints the exposed strips around every
 * visible child. The parent must use a GridLayoutManager, because getItemOffsets casts its layout
 * manager to one. The offsets assume each tile spans exactly one column.
 */
package cd.apache.yballsport.widget.image.devider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the tiles of a grid: width pixels between columns, shared out so every column keeps the
 * same width, and height pixels between rows, with no space on the outer edges. The gaps are
 * painted in the given colour.
 */
public class Api21ItemDivider extends RecyclerView.ItemDecoration {

    public int mWidth;
    public int mHeight;
    public Paint mPaint;
    public Rect mBounds = new Rect();

    public Api21ItemDivider(@ColorInt int color, int width, int height) {
        mWidth = width;
        mHeight = height;
        mPaint = new Paint();
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int column = position % spanCount;
        // Example with 3 columns and width 6: the left and right insets are 0 and 4, then 2 and 2,
        // then 4 and 0. Each column loses 4 pixels, and each gap between columns is 4+2=6.
        outRect.left = column * mWidth / spanCount;
        outRect.right = mWidth - (column + 1) * mWidth / spanCount;
        // Tiles in the first row get no top gap. The bottom is always 0, so the gap between rows
        // is this top inset alone.
        outRect.top = position < spanCount ? 0 : mHeight;
        outRect.bottom = 0;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            // Paints the strip above the child, then the left strip and the right strip beside it.
            // No bottom strip is drawn, because the bottom offset is 0.
            canvas.drawRect(mBounds.left, mBounds.top, mBounds.right, child.getTop(), mPaint);
            canvas.drawRect(mBounds.left, child.getTop(), child.getLeft(), child.getBottom(), mPaint);
            canvas.drawRect(child.getRight(), child.getTop(), mBounds.right, child.getBottom(), mPaint);
        }
    }
}
