/*
 * Holds a list of Comments for a RecyclerView, where each row is inflated from
 * item_preface_comments_layout and wrapped in a CommentsHolder. The public constructor sets mCtx
 * and the first items. The holder is built with that same context and gives the nested reply list
 * a vertical LinearLayoutManager. addData, updateItem and addItemByIndex change the list in place,
 * and each of them redraws every row.
 */
package com.sylevan.yhmalls.module_preface.article.detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sylevan.yhmalls.baselib.widget.image.CircleImageView
import com.sylevan.yhmalls.module_preface.R
import com.sylevan.yhmalls.module_preface.bean.Comments

class PrefaceCommentsAdapter private constructor(context: Context):
    RecyclerView.Adapter<PrefaceCommentsAdapter.CommentsHolder>() {
    /**
     * This is the only way to build the adapter from outside. It sets mCtx before any row is
     * created, so onCreateViewHolder can inflate with it, and it adds the given items into the
     * adapter's own list.
     */
    constructor(context: Context, data: List<Comments>) : this(context) {
        mCtx = context
        mData.addAll(data)
    }

    private lateinit var mCtx: Context
    private val mData = mutableListOf<Comments>()

    /**
     * Appends to the end of the list. A null list is ignored and causes no refresh.
     */
    fun addData(data: List<Comments>?) {
        data?.let {
            mData.addAll(it)
            notifyDataSetChanged()
        }
    }

    /**
     * Replaces the item at position, which must lie in 0 until size or set throws
     * IndexOutOfBoundsException. A null comment leaves the list unchanged.
     */
    fun updateItem(position: Int, comments: Comments?) {
        comments?.let {
            mData.set(position, comments)
            notifyDataSetChanged()
        }
    }

    /**
     * Inserts before position and shifts later items up. A position equal to size appends: with 3
     * items, position 3 becomes the last row. Anything larger makes add throw.
     */
    fun addItemByIndex(position: Int, comments: Comments?) {
        comments?.let {
            mData.add(position, comments)
            notifyDataSetChanged()
        }
    }

    /**
     * Plain lookup with no range check, so an index outside 0 until size throws.
     */
    fun getIndex(index: Int): Comments {
        return mData[index]
    }

    /**
     * Calls the two-argument holder constructor, because only that one looks up the row's child
     * views.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentsHolder {
        val v: View = LayoutInflater.from(mCtx)
            .inflate(R.layout.item_preface_comments_layout, parent, false)
        return CommentsHolder(v, mCtx)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: CommentsHolder, position: Int) {
        val comments = mData[position]
    }

    /**
     * The primary constructor only stores the view, so every field stays null unless the (view,
     * context) constructor runs.
     */
    class CommentsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rl_frame: View? = null
        var user_icon: CircleImageView? = null
        var user_name: TextView? = null
        var img_likes: ImageView? = null
        var tv_like_nums: TextView? = null
        var tv_comments: TextView? = null
        var rl_comment_icon: View? = null
        var tv_date: TextView? = null
        var recyclerview_replay: RecyclerView? = null
        var tv_more_comments: TextView? = null
        var reviewModel: Comments? = null
        var index = 0
        var prefaceCommentsAdapter: PrefaceCommentsAdapter? = null

        constructor(view: View, context: Context) : this(view) {
            // If ll_frame is absent, findViewById returns null and the non-null `as View` cast
            // throws. The same holds for each cast below.
            rl_frame = itemView.findViewById<View>(R.id.ll_frame) as View
            rl_frame?.let {
                user_icon = it.findViewById<View>(R.id.user_icon) as CircleImageView
                user_name = it.findViewById<View>(R.id.user_name) as TextView
                img_likes = it.findViewById<View>(R.id.img_likes) as ImageView
                rl_comment_icon = it.findViewById<View>(R.id.rl_comment_icon) as View
                tv_like_nums = it.findViewById<View>(R.id.tv_like_nums) as TextView
                tv_comments = it.findViewById<View>(R.id.tv_comments) as TextView
                // tv_date points at the view with id tv_comment.
                tv_date = it.findViewById<View>(R.id.tv_comment) as TextView
                recyclerview_replay = it.findViewById<View>(R.id.recyclerview_replay) as RecyclerView
                tv_more_comments = it.findViewById<View>(R.id.tv_more_comments) as TextView

                // setup layout
                val layoutManager = LinearLayoutManager(context,
                    RecyclerView.VERTICAL,
                    false)
                // setHasFixedSize(true) tells RecyclerView that its own size does not change with
                // the reply count. isFocusable = false stops the nested list from taking focus.
                recyclerview_replay?.apply {
                    setHasFixedSize(true)
                    isFocusable = false
                    this.layoutManager = layoutManager
                }
            }
        }
    }
}
