/*
 * Shows a single list row that holds a Banner carousel. setBanners copies the given list into
 * banners and refreshes row 0. Binding that row hands the Banner the list, a BannerItemHolder and
 * auto-play every 3000 ms. For each page, BannerItemHolder inflates the item view and loads its
 * image with rounded corners, and a tap starts PlayActivity with that item's id.
 */
package app.list.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BannerBinding
import com.lansanix.shortplay.R
import com.lansanix.shortplay.common.loadRoundCorner
import com.lansanix.shortplay.http.bean.BannerInfo
import com.lansanix.shortplay.pro.StringDecoder
import com.lansanix.shortplay.ui.PlayActivity
import com.lansanix.shortplay.ui.widget.Banner

    class BannerAdapter : RecyclerView.Adapter<BindingViewHolder<BannerBinding>>() {

        /**
         * Changing this list directly does not redraw anything. setBanners refreshes row 0 after
         * copying, and that rebind is what passes the new contents to the Banner.
         */
        val banners = ArrayList<BannerInfo>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<BannerBinding> {
            val binding = BannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BindingViewHolder(binding)
        }

        override fun onBindViewHolder(holder: BindingViewHolder<BannerBinding>, position: Int) {
            val binding = holder.binding
            binding.banner.setViewHolder(BannerItemHolder())
            binding.banner.setData(banners)
            binding.banner.configureAutoPlay(true, 3000)
        }

        override fun getItemCount(): Int {
            // There is always exactly one row, even when there are no banners. In that case the
            // carousel is given an empty list.
            return 1
        }

        fun setBanners(banners: ArrayList<BannerInfo>) {
            this.banners.clear()
            this.banners.addAll(banners)
            notifyItemChanged(0)
        }

        class BannerItemHolder : Banner.Callback<BannerInfo> {

            override fun createView(context: Context, parent: ViewGroup): View {
                return LayoutInflater.from(context).inflate(R.layout.banner_item, parent, false)
            }

            override fun bind(view: View, position: Int, data: BannerInfo) {
                val image = view.findViewById<ImageView>(R.id.image)
                // recommendImage is used first. coverImage is used only when recommendImage is
                // null or empty, so a banner that has only a cover shows that cover.
                val src = if(data.recommendImage.isNullOrEmpty()) data.coverImage else data.recommendImage
                image.loadRoundCorner(src, 36.0f)
                image.setOnClickListener { openBanner(image, data, it) }
            }

            override fun onPageSelected(position: Int) {
            }

            private fun openBanner(view: ImageView, info: BannerInfo, v: View) {
                val context = view.context
                PlayActivity.start(context, info.id, source = StringDecoder.decode("", ""))
            }

        }
    }
